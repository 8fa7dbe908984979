/*
 * Starts and stops AudioRecordService on behalf of RecorderStarter callers. startRecord returns
 * early while a recording is running; otherwise it saves the call info first, so the service can
 * later read the number from storage, and then starts the service in the foreground. stopRecord
 * stops the service, and the service's onDestroy stops the recorder.
 */
package com.jalvolin.record.core.data.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.jalvolin.record.core.data.api.RecorderStarter;
import com.jalvolin.record.core.data.api.RecorderStateListener;
import com.jalvolin.record.core.data.save.CallRecStorage;
import com.jalvolin.record.core.models.call.CallRecInfo;
import com.jalvolin.record.di.CallRec;

import javax.inject.Inject;

import timber.log.Timber;

@CallRec
public final class RecordServiceStarter implements RecorderStarter {

    private static final String LOG_TAG = "CALL.REC.LIB_" + RecordServiceStarter.class.getSimpleName();
    private final Context context;
    private final CallRecStorage callRecStorage;
    private final RecorderStateListener recorderStateListener;

    @Inject
    public RecordServiceStarter(Context context, CallRecStorage callRecStorage, RecorderStateListener recorderStateListener) {
        this.context = context;
        this.callRecStorage = callRecStorage;
        this.recorderStateListener = recorderStateListener;
    }

    @Override
    public void startRecord(CallRecInfo callRecInfo) {
        Timber.tag(LOG_TAG).w("try startRecord");
        // Without this guard, a second call would overwrite the saved call info for the recording
        // that is already running.
        if (recorderStateListener.isRecording()) {
            return;
        }
        Timber.tag(LOG_TAG).w("startedRecord");
        // Saved before the service starts, so the info is already stored by the time
        // recordingSaved reads the number.
        callRecStorage.saveCallRecInfo(callRecInfo);
        Intent intent = new Intent(context, AudioRecordService.class);
        // ContextCompat chooses startForegroundService on newer platforms and startService on
        // older ones.
        ContextCompat.startForegroundService(context, intent);
    }

    @Override
    public void stopRecord() {
        Timber.tag(LOG_TAG).w("stopRecord");
        Intent intent = new Intent(context, AudioRecordService.class);
        // Stopping a service that is not running has no effect, so repeated calls are harmless.
        context.stopService(intent);
    }
}
