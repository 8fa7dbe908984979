/*
 * Base for the two capture methods, holding the Recorder callback and the latest RecordTime, which
 * Recorder pushes in on each tick and subclasses read when finishing a file.
 */
package com.jalvolin.record.core.data.rec;

import com.jalvolin.record.core.models.rec.RecordTime;
import com.jalvolin.record.core.util.CallRecCrashlytics;

public abstract class RecordMethod {
    protected RecorderListener listener;
    protected RecordTime recordTime;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    RecordMethod() {}

    public void setListener(RecorderListener listener) {
        this.listener = listener;
    }

    public void setRecordTime(RecordTime recordTime) {
        this.recordTime = recordTime;
    }

    public abstract void startRecord();

    public abstract void stopRecord();

    public abstract boolean isRecording();

    public abstract void pauseRecord();

    public abstract void resumeRecord();

    public abstract boolean isPaused();

    /**
     * Forwards the error to the listener when one is set, and logs it with its tag in every case.
     */
    protected void notifyError(String tag, Throwable throwable) {
        if (listener != null) {
            listener.onError(throwable);
        }

        CallRecCrashlytics.logException(throwable, tag);
    }
}
