/*
 * Callback contract fired once a recording has been saved.
 */
package com.jalvolin.record.core.data.api;

public interface RecordingListener {
    void recordingSaved();
}
