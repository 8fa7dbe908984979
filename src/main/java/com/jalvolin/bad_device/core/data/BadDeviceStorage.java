/*
 * Stores the opt-out flag for the dialog in the app's default SharedPreferences, under one boolean
 * key that survives restarts.
 */
package com.jalvolin.bad_device.core.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalvolin.bad_device.di.BadDevice;

import javax.inject.Inject;

@BadDevice
public final class BadDeviceStorage {

    private static final String SHOW_AGAIN = "bad_dev_show_again";

    private final SharedPreferences preferences;

    @Inject
    public BadDeviceStorage(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isNotShowAgain() {
        // An absent key reads as false, so the dialog stays allowed until the flag is written.
        return preferences.getBoolean(SHOW_AGAIN, false);
    }

    public void setNotShowAgain(boolean show) {
        // apply updates the in-memory value at once and writes to disk in the background.
        preferences.edit().putBoolean(SHOW_AGAIN, show).apply();
    }
}
