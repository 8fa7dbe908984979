package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;

/**
 * A plain stand-in for the Crashlytics crash-reporting kit (not served here): nothing is sent
 * anywhere, its core writes what it is given to the Android log. Static calls reach the instance
 * that {@link Fabric#with} registered and do nothing before that.
 */
public class Crashlytics {

    public final CrashlyticsCore core = new CrashlyticsCore();

    public static Crashlytics getInstance() {
        return Fabric.getKit(Crashlytics.class);
    }

    public static void logException(Throwable throwable) {
        Crashlytics crashlytics = getInstance();
        if (crashlytics != null) crashlytics.core.logException(throwable);
    }

    public static void setString(String key, String value) {
        Crashlytics crashlytics = getInstance();
        if (crashlytics != null) crashlytics.core.setString(key, value);
    }
}
