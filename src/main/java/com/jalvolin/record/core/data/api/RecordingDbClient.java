/*
 * Storage contract for persisting a finished recording's RecordingInfo, called on a worker thread.
 */
package com.jalvolin.record.core.data.api;

import android.support.annotation.WorkerThread;

import com.jalvolin.record.core.models.rec.RecordingInfo;

/**
 * Api for lib storage impl
 */
public interface RecordingDbClient {
    @WorkerThread
    void saveRecording(RecordingInfo recordingInfo);
}
