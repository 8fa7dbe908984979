/*
 * Holds two static checks: whether the device runs Android 9 (API 28) or newer, and whether
 * READ_CALL_LOG is granted. Each check logs its result under a fixed tag.
 */
package com.eltaria.handler.core.data;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import timber.log.Timber;

public class CallReceiverUtils {

    private static final String LOG_TAG = "CallReceiverUtils";

    /**
     * Returns true on API level 28 and above and false below it; the result depends only on the
     * device's SDK level, never on any intent.
     */
    public static boolean shouldSkipEmptyIntent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Timber.tag(LOG_TAG).i("Should skip %s", true);
            return true;
        }
        Timber.tag(LOG_TAG).i("Should skip %s", false);
        return false;
    }

    public static boolean hasPermissionForTwiceIntent(Context context) {
        // A denied or never-requested READ_CALL_LOG permission is not PERMISSION_GRANTED, so
        // either case yields false.
        boolean hasPerm = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG)
                == PackageManager.PERMISSION_GRANTED;
        Timber.tag(LOG_TAG).i("Has permission %s", hasPerm);
        return hasPerm;
    }
}
