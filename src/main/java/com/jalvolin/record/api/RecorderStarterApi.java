package com.jalvolin.record.api;

import com.jalvolin.record.core.data.api.RecorderStarter;

/**
 * What the library gives the host app: the starter that begins and ends a call recording.
 */
public interface RecorderStarterApi {

    RecorderStarter recorderStarter();
}
