/*
 * Turns a finished recording file into a saved database row. createFile names the file from the
 * stored call number. saveFileDetails later takes a snapshot of the call info, builds a
 * RecordingInfo, checks its duration through updateDuration, and saves it on an io thread. When
 * updateDuration rejects a recording as broken, handleError deletes the file.
 */
package com.jalvolin.record.core.data.save;

import com.jalvolin.record.core.data.CallRecListeners;
import com.jalvolin.record.core.data.api.RecordingDbClient;
import com.jalvolin.record.core.models.BrokenRecordingException;
import com.jalvolin.record.core.models.call.CallRecInfo;
import com.jalvolin.record.core.models.rec.RecordTime;
import com.jalvolin.record.core.models.rec.RecordingInfo;
import com.jalvolin.record.core.util.AudioUtils;
import com.jalvolin.record.core.util.CallRecCrashlytics;
import com.jalvolin.record.core.util.FileStorageUtils;
import com.jalvolin.record.di.CallRec;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

import timber.log.Timber;

@CallRec
public final class SaveHelper {

    private final RecordingDbClient recordingDbClient;
    private final FileStorageUtils fileStorageUtils;
    private final CallRecStorage callStorage;
    private final AudioUtils audioUtils;
    private final CallRecListeners listeners;

    private static final String LOG_TAG = "CALL.REC.LIB_" + SaveHelper.class.getSimpleName();

    @Inject
    public SaveHelper(CallRecStorage callStorage, RecordingDbClient recordingDbClient,
               FileStorageUtils fileStorageUtils, AudioUtils audioUtils, CallRecListeners listeners) {
        this.callStorage = callStorage;
        this.recordingDbClient = recordingDbClient;
        this.fileStorageUtils = fileStorageUtils;
        this.audioUtils = audioUtils;
        this.listeners = listeners;
    }

    /**
     * Only builds the path from the records directory and a name made from the stored number;
     * nothing is created on disk here.
     */
    public File createFile(String extension) {
        final String fileName = fileStorageUtils.generateName(callStorage.getNumber(), extension);
        final String rawFilePath = fileStorageUtils.getRecordsDir().getPath() + "/" + fileName;
        return new File(rawFilePath);
    }

    public void saveFileDetails(RecordTime time, String filePath) {
        Timber.tag(LOG_TAG).d("saveFileDetails %s time %s", filePath, time);
        // A null time counts as 0 ms, so the recording can then be kept only if the measured
        // duration is over 500.
        final int durationMillis = time != null ? time.millis : 0;
        // Read before the async chain starts, so the row uses the call info as it was when saving
        // was requested.
        final CallRecInfo callInfo = callStorage.getCallInfo();

        // fromCallable delays building the RecordingInfo until subscription, so the object is
        // built on the io thread.
        Single<RecordingInfo> saveSingle = Single.fromCallable(() ->
                new RecordingInfo(callInfo.getNumber(), filePath, callInfo.getType(), callInfo.getDate(), durationMillis))
                .flatMap(this::updateDuration);

        // Order matters here. The row is saved on the io thread. Only then are listeners called
        // on the main thread, and clearInfo runs after them, so they still read the call's
        // number. A failure skips both recordingSaved and clearInfo.
        saveSingle.doOnSuccess(recordingDbClient::saveRecording)
                .toCompletable()
                .doOnError(CallRecCrashlytics::logException)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    listeners.recordingSaved();
                    callStorage.clearInfo();
                }, this::handleError);
    }

    /**
     * Only a BrokenRecordingException deletes the file; any other error, such as a failed database
     * save, leaves the file on disk.
     */
    private void handleError(Throwable error) {

        if (error instanceof BrokenRecordingException) {
            removeFile(((BrokenRecordingException) error).filePath);
        }

        CallRecCrashlytics.logException(error);
    }

    /**
     * delete returns false rather than throwing when the file is absent; the catch covers
     * exceptions such as a SecurityException.
     */
    private void removeFile(String filePath) {
        final File file = new File(filePath);

        try {
            final boolean deleted = file.delete();
            Timber.tag(LOG_TAG).w("Broken file deleted - %s", deleted);
        } catch (Exception e) {
            CallRecCrashlytics.logException(e);
        }
    }

    // Prefers the measured duration; falls back to the recorded one, otherwise treats the file as broken
    private Single<RecordingInfo> updateDuration(RecordingInfo recordingInfo) {
        final int duration = audioUtils.getDuration(recordingInfo.filePath, recordingInfo.duration);
        Timber.tag(LOG_TAG).d("updateDuration before %s after %s", recordingInfo.duration, duration);

        // With a measured duration of 1200 and a recorded one of 5000, 1200 is saved. If the
        // measurement gives 400 and the recorded value is 5000, 5000 is kept. If the measurement
        // gives 400 and the recorded value is 2000, the recording is treated as broken.
        if (duration > 500) {
            return Single.just(new RecordingInfo(recordingInfo.phoneNumber, recordingInfo.filePath,
                    recordingInfo.callType, recordingInfo.startDate, duration));
        } else if (recordingInfo.duration > 3000) {
            return Single.just(new RecordingInfo(recordingInfo.phoneNumber, recordingInfo.filePath,
                    recordingInfo.callType, recordingInfo.startDate, recordingInfo.duration));
        } else {
            // The first value in the message is the time elapsed since the call's start date.
            final String message =
                    String.format("Zero-length recording - difference %s, type %s before %s, after %s",
                            System.currentTimeMillis() - recordingInfo.startDate,
                            recordingInfo.callType, recordingInfo.duration, duration);

            return Single.error(new BrokenRecordingException(recordingInfo.filePath, message));
        }
    }
}
