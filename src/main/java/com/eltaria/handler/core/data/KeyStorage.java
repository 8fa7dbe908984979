/*
 * Thin wrapper over the given Context's default SharedPreferences that reads and writes int and
 * String values by key. Writes use apply, so they update memory at once and reach disk
 * asynchronously, and no success result is returned.
 */
package com.eltaria.handler.core.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import javax.inject.Inject;

final class KeyStorage {

    @NonNull
    private SharedPreferences preferences;

    @Inject
    public KeyStorage(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void saveInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
