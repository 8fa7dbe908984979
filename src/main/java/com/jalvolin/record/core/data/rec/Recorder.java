/*
 * Coordinates a call recording: it picks AudioRecMethod or MediaRecMethod from
 * RecordSettingsProvider, starts it, and runs a one-second timer once the method calls
 * recordStarted. Each tick becomes a RecordTime that is pushed into the active method and
 * published to observeTimer subscribers. The methods report failures back here: an AudioRecord
 * failure switches to MediaRecorder, and a MediaRecorder failure stops the recording.
 */
package com.jalvolin.record.core.data.rec;

import com.jalvolin.record.core.data.api.RecordSettingsProvider;
import com.jalvolin.record.core.data.api.RecorderStateListener;
import com.jalvolin.record.core.models.rec.RecordTime;
import com.jalvolin.record.core.models.rec.RecordType;
import com.jalvolin.record.core.util.CallRecCrashlytics;
import com.jalvolin.record.core.util.TimeUtils;
import com.jalvolin.record.di.CallRec;
import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@CallRec
public final class Recorder implements RecorderListener, RecorderStateListener {
    private final AudioRecMethod audioRecorder;
    private final MediaRecMethod mediaRecorder;
    private final TimeUtils converter;
    private final RecordSettingsProvider recSettings;

    private RecordMethod recMethod;
    /**
     * True only between recordStarted and stopRecord or onError, so startRecord is not guarded
     * while a method is still starting.
     */
    private boolean started = false;
    private Disposable timer;

    /**
     * Never terminated; timer errors go to crash logging instead, so observers keep their
     * subscription across recordings.
     */
    private final PublishRelay<RecordTime> timeRelay;

    @Inject
    public Recorder(AudioRecMethod audioRecorder, MediaRecMethod mediaRecorder, TimeUtils converter, RecordSettingsProvider recSettings) {
        this.audioRecorder = audioRecorder;
        this.mediaRecorder = mediaRecorder;
        this.converter = converter;
        this.recSettings = recSettings;
        timeRelay = PublishRelay.create();
        // Both methods report to this instance, whichever one is active.
        audioRecorder.setListener(this);
        mediaRecorder.setListener(this);
    }

    public void startRecord() {
        if (started)
            return;

        recMethod = getRecMethod();

        recMethod.startRecord();
    }

    @Override
    public void recordStarted() {
        started = true;

        startTimer();
    }

    private void startTimer() {
        stopTimer();

        // Emits 0 at once, then 1, 2, ... every second on an io thread; a slow consumer loses
        // ticks rather than queueing them.
        Flowable<Long> timeFlow = Flowable.interval(0, 1000,
                TimeUnit.MILLISECONDS, Schedulers.io())
                .onBackpressureDrop()
                .observeOn(Schedulers.computation());

        // Each tick count is converted, handed to the active method, then published to the relay.
        timer = timeFlow
                .map(converter::convertToRecTime)
                .onBackpressureDrop()
                .doOnNext(this::updateRecordTime)
                .subscribe(timeRelay, CallRecCrashlytics::logException);
    }

    private void stopTimer() {
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
    }

    private void updateRecordTime(RecordTime recordTime) {
        if (recMethod != null) {
            recMethod.setRecordTime(recordTime);
        }
    }

    public void stopRecord() {
        stopTimer();

        // The timer is already stopped here, so the method keeps the last RecordTime it received
        // while it finishes.
        if (recMethod != null) {
            recMethod.stopRecord();
        }

        started = false;
    }

    /**
     * Requires a prior startRecord, because recMethod is assigned only there or in
     * startErrorSwitch.
     */
    public void pauseRecord() {
        recMethod.pauseRecord();
    }

    public void resumeRecord() {
        recMethod.resumeRecord();
    }

    @Override
    public boolean isRecording() {
        return recMethod != null && recMethod.isRecording();
    }

    public boolean isPaused() {
        return recMethod != null && recMethod.isPaused();
    }

    public Observable<RecordTime> observeTimer() {
        return timeRelay;
    }

    /**
     * AUDIO_RECORDER selects AudioRecord; any other value selects MediaRecorder.
     */
    private RecordMethod getRecMethod() {
        if (recSettings.getRecordMethod() == RecordType.AUDIO_RECORDER) {
            return audioRecorder;
        } else {
            return mediaRecorder;
        }
    }

    /**
     * Stops the timer and clears started but keeps recMethod, so isRecording and isPaused still
     * ask the failed method.
     */
    @Override
    public void onError(Throwable throwable) {
        stopTimer();
        started = false;
    }

    @Override
    public void startErrorSwitch(int mediaMethodType) {
        // The failed method's type: AUDIO_RECORDER hands over to media; MEDIA_RECORDER stops the
        // recording. No other value is handled.
        if (mediaMethodType == RecordType.AUDIO_RECORDER) {
            // Audio failed then we start media
            recMethod = mediaRecorder;

            recMethod.startRecord();
        } else if (mediaMethodType == RecordType.MEDIA_RECORDER) {
            // Media failed stop
            stopRecord();
        }
    }
}
