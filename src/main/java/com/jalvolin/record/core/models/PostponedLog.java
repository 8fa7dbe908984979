/*
 * Pairs a throwable with a mutable map of string details, starting empty, which CallRecCrashlytics
 * fills before reporting the throwable.
 */
package com.jalvolin.record.core.models;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
public class PostponedLog {
    public final Throwable throwable;
    public final Map<String, String> info;

    public PostponedLog(Throwable throwable) {
        this.throwable = throwable;
        info = new HashMap<>();
    }
}
