/*
 * Contract for asking whether a recording is running; Recorder implements it.
 */
package com.jalvolin.record.core.data.api;

public interface RecorderStateListener {
    boolean isRecording();
}
