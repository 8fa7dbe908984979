/*
 * Holds string constants for recorder control actions and for opening the app; the first four
 * begin with a dot, the two OPEN_APP values do not.
 */
package com.jalvolin.record.core.models;

@SuppressWarnings("WeakerAccess")
public final class ActionConstants {
    public static final String ACTION_STOP = ".recorder.STOP";
    public static final String ACTION_PAUSE = ".recorder.PAUSE";
    public static final String ACTION_RESUME = ".recorder.RESUME";
    public static final String ACTION_IN_SERVICE = ".recorder.ACTION_IN_SERVICE";
    public static final String OPEN_APP = "recorder.OPEN_APP";
    public static final String OPEN_APP_DATA = "open_activity";
}
