package com.jalvolin.record.core.data;

import android.Manifest;

/**
 * Permissions a call recording needs: the microphone, and external storage for the records dir.
 */
public final class CallRecPermissions {

    public static final String[] CALL_RECORD_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
