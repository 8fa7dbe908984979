package com.jalvolin.record.api;

import com.jalvolin.record.core.data.api.RecordingListener;

import java.util.Set;

/**
 * Host app listeners told when a recording is saved.
 */
public interface CallRecListenersApi {

    Set<RecordingListener> recListener();
}
