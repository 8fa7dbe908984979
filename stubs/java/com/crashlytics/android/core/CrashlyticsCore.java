package com.crashlytics.android.core;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A plain stand-in for the Crashlytics core (not served here): it keeps the keys set so far and
 * writes each logged exception, with those keys, to the Android log.
 */
public class CrashlyticsCore {

    private static final String TAG = "Crashlytics";

    private final Map<String, String> keys = new LinkedHashMap<>();

    public synchronized void setString(String key, String value) {
        keys.put(key, value);
        Log.d(TAG, "key " + key + "=" + value);
    }

    public synchronized void logException(Throwable throwable) {
        Log.e(TAG, "non-fatal, keys " + keys, throwable);
    }
}
