/*
 * Streams recorded audio bytes into a new mp3 file and hands the finished file to SaveHelper, or
 * deletes it. Calls go createNewFile, then onDataReady for each chunk, then onRecordingStopped or
 * removeFile. The fields os, started and file are shared by these calls and reset by closeStream
 * and the two ending calls.
 */
package com.jalvolin.record.core.data.save;

import com.jalvolin.record.core.models.rec.RecordTime;
import com.jalvolin.record.core.util.CallRecCrashlytics;
import com.jalvolin.record.di.CallRec;
import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

@CallRec
public final class AudioRecSaveProcessor {

    private final SaveHelper saveHelper;
    private FileOutputStream os;
    /**
     * Set only after the stream opens, so onDataReady writes nothing when opening failed or
     * createNewFile was never called.
     */
    private boolean started = false;
    private File file;

    @Inject
    public AudioRecSaveProcessor(SaveHelper saveHelper) {
        this.saveHelper = saveHelper;
    }

    public void createNewFile() {
        file = saveHelper.createFile("mp3");

        try {
            os = new FileOutputStream(file);

            started = true;
        } catch (IOException e) {
            CallRecCrashlytics.logException(e);
        }
    }

    public void onDataReady(byte[] data, int length) {
        try {
            if (os != null && started) {
                os.write(data, 0, length);
            }
        } catch (Exception e) {
            CallRecCrashlytics.logException(e);
        }
    }

    /**
     * If closing throws, or file is null because no file was created, the error is logged along
     * with the result of deleting the file.
     */
    public void onRecordingStopped(RecordTime time) {

        try {
            closeStream();
            saveHelper.saveFileDetails(time, file.getPath());
        } catch (IOException | NullPointerException e) {
            CallRecCrashlytics.logException(e, "deleted " + (file != null ? file.delete() : false));
        }

        // Cleared so a later stop without a new file takes the error path instead of saving the
        // old path again.
        file = null;
    }

    /**
     * Deletes the file even when closing the stream failed.
     */
    public void removeFile() {
        try {
            closeStream();
        } catch (IOException e) {
            Crashlytics.logException(e);
        }

        if (file != null) file.delete();
        file = null;
    }

    private void closeStream() throws IOException {
        if (os != null) {
            os.close();
            os = null;
        }

        // Reset even when no stream was open, which keeps onDataReady off after any stop.
        started = false;
    }

}
