package com.dialer.contacts.compat;

import android.os.Build;

/**
 * API level checks of the devices the app runs on.
 */
public class CompatUtils {

    public static boolean isMarshmallowCompatible() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isNCompatible() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
