/*
 * Contract to start a recording described by CallRecInfo, and stop it.
 */
package com.jalvolin.record.core.data.api;

import com.jalvolin.record.core.models.call.CallRecInfo;

public interface RecorderStarter {
    void startRecord(CallRecInfo info);
    void stopRecord();
}
