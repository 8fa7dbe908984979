/*
 * Fallback recorder that uses MediaRecorder to write AMR-NB audio into a 3gp file created by
 * SaveHelper. startRecord configures, prepares and starts it; on failure it releases the recorder,
 * deletes the file and reports MEDIA_RECORDER through startErrorSwitch. stopRecord stops it, saves
 * the file details with the last RecordTime, then releases the recorder.
 */
package com.jalvolin.record.core.data.rec;

import android.media.MediaRecorder;

import com.jalvolin.record.core.data.save.SaveHelper;
import com.jalvolin.record.core.models.rec.RecordType;
import com.jalvolin.record.di.CallRec;

import java.io.File;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Record Audio
 */
@CallRec
public final class MediaRecMethod extends RecordMethod implements MediaRecorder.OnErrorListener {
    private static final String LOG_TAG = "CALL.REC.LIB_" + MediaRecMethod.class.getSimpleName();

    private boolean isRecording;

    private MediaRecorder mediaRecorder;
    private SaveHelper saveHelper;
    private File file;

    @Inject
    public MediaRecMethod(SaveHelper saveHelper) {
        this.saveHelper = saveHelper;
    }

    @Override
    public void startRecord() {
        // Releases any recorder left from an earlier start before creating a new one.
        release();

        mediaRecorder = new MediaRecorder();
        // Cleared so that the failure path deletes only a file created by this attempt.
        file = null;

        try {
            prepareRecord();

            file = saveHelper.createFile("3gp");

            // Start
            mediaRecorder.setOutputFile(file.getPath());
            mediaRecorder.prepare();
            mediaRecorder.start();

            isRecording = true;

            listener.recordStarted();

            Timber.tag(LOG_TAG).d("MediaMethod: Started");
        } catch (Exception e) {
            release();

            if (file != null) {
                file.delete();
            }

            notifyError("Start media method", e);
            if (listener != null) {
                listener.startErrorSwitch(RecordType.MEDIA_RECORDER);
            }
        }
    }

    /**
     * MediaRecorder needs the audio source before the output format and the encoder after the
     * format; setOutputFile and prepare follow in startRecord.
     */
    private void prepareRecord() {
        mediaRecorder.setOnErrorListener(this);

        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);

        mediaRecorder.setAudioSamplingRate(44100);
        mediaRecorder.setAudioEncodingBitRate(96000);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    /**
     * Reports paused whenever not recording; pauseRecord and resumeRecord leave the recorder
     * running.
     */
    @Override
    public boolean isPaused() {
        return !isRecording;
    }

    @Override
    public void stopRecord() {
        try {
            isRecording = false;

            mediaRecorder.stop();

            // Details are saved with the RecordTime last set by Recorder; any exception from stop
            // or from saving deletes the file instead.
            saveHelper.saveFileDetails(recordTime, file.getPath());
        } catch (Exception e) {
            if (file != null) {
                file.delete(); // file was deleted
            }

            notifyError("Media method stop: file deleted ", e);
        }

        release();
    }

    private void release() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * Marks the method stopped and reports the error; the recorder is released later by stopRecord
     * or by the next startRecord.
     */
    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        isRecording = false;

        notifyError("Media onError", new Throwable("MediaMethod: " + mr + " what " + what + " extra " + extra));
    }

    @Override
    public void pauseRecord() {

    }

    @Override
    public void resumeRecord() {

    }
}
