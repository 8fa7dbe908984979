package com.jalvolin.record.api;

import com.jalvolin.record.core.data.api.RecordingDbClient;

/**
 * Host app storage for finished recordings.
 */
public interface CallRecDatabaseApi {

    RecordingDbClient recDbClient();
}
