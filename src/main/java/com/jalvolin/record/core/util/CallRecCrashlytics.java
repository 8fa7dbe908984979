/*
 * Sends exceptions to Timber and also, once initialize has supplied an instance, to Crashlytics.
 * logException stores an optional info string under the "info" key and reports at once. The
 * postpone methods keep a single pending throwable with a map of details until pushPostponedLog
 * sends them and clears it. Before initialize runs, only the Timber log happens.
 */
package com.jalvolin.record.core.util;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.jalvolin.record.core.models.PostponedLog;
import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

@SuppressWarnings({"unused", "WeakerAccess"})
public final class CallRecCrashlytics {
    private static final String INFO = "info";

    private static final String LOG_TAG = CallRecLogs.TAG + CallRecCrashlytics.class.getSimpleName();

    // Volatile so values set on one thread are visible to others; both fields stay null until set.
    private static volatile Crashlytics crashlytics = null;
    private static volatile PostponedLog postponedLog = null;

    public static void initialize(Crashlytics crashlytics) {
        CallRecCrashlytics.crashlytics = crashlytics;
    }

    public static void logException(Throwable throwable){
        logException(throwable, null);
    }

    public static void logException(Throwable throwable, @Nullable String info){
        Timber.tag(LOG_TAG).e(throwable);
        setString(INFO, info);
        sendReport(throwable);
    }

    // Null or empty values are skipped, and nothing is written before initialize.
    private static void setString(String key, String value) {
        if (crashlytics != null && !TextUtils.isEmpty(value))
            crashlytics.core.setString(key, value);
    }

    private static void sendReport(Throwable throwable) {
        if (crashlytics != null) crashlytics.core.logException(throwable);
    }

    // Replaces any earlier pending log, so only the latest throwable and the details added after
    // it are pushed.
    public static void postponeLogException(Throwable throwable) {
        postponedLog = new PostponedLog(throwable);
    }

    public static void addPostponedInfo(String key, String value) {
        if (postponedLog != null) {
            postponedLog.info.put(key, value);
        }
    }

    public static synchronized void pushPostponedLog() {
        if (postponedLog != null) {
            // Each detail is set as its own key and also joined as "key=value " pairs, for example
            // "step=open id=3 ", into the Timber message.
            StringBuilder info = new StringBuilder();
            for (String key : postponedLog.info.keySet()) {
                String value = postponedLog.info.get(key);
                setString(key, value);
                info.append(key).append("=").append(value).append(" ");
            }
            Timber.tag(LOG_TAG).e(postponedLog.throwable, info.toString());
            sendReport(postponedLog.throwable);
        }
        // Cleared even when nothing was pending, so each postponed throwable is reported at most
        // once.
        postponedLog = null;
    }
}
