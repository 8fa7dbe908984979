/*
 * Callbacks from a capture method to Recorder: started, failed, or switch methods.
 */
package com.jalvolin.record.core.data.rec;

interface RecorderListener {
    void recordStarted();
    void onError(Throwable throwable);
    void startErrorSwitch(int mediaMethodType);
}
