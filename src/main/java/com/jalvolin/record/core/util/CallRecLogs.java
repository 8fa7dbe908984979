package com.jalvolin.record.core.util;

public final class CallRecLogs {
    /**
     * Just for using in {@link timber.log.Timber#tag(String)}
     */
    public static final String TAG = "CALL.REC.LIB_";
}
