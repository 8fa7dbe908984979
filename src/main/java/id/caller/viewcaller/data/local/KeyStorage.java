/*
 * Wraps the app's default SharedPreferences with typed get and save methods keyed by strings, and
 * supplies the fallback values that every one-argument getter returns for a missing key. The other
 * storage classes share it and differ only in which keys they pass. Saves go through apply(),
 * which updates the in-memory preferences at once and writes to disk in the background.
 */
package id.caller.viewcaller.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class KeyStorage {

	/**
	 * Missing boolean keys read as true, so flags start out set.
	 */
	private static final boolean DEFAULT_BOOL = true;
	public static final String DEFAULT_STRING = "";
	public static final int DEFAULT_INT = 0;
	/**
	 * Declared as int but widened to long in getLong, so missing longs read -1.
	 */
	public static final int DEFAULT_LONG = -1;

	@NonNull
	private SharedPreferences preferences;

	@Inject
	public KeyStorage(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public void saveBoolean(String key, boolean value) {
		// apply() reports no write failure, but a later get in this process already sees the new
		// value.
		preferences.edit().putBoolean(key, value).apply();
	}

	public boolean getBoolean(String key) {
		return getBoolean(key, DEFAULT_BOOL);
	}

	public boolean getBoolean(String key, boolean defValue) {
		// SharedPreferences throws ClassCastException when the key holds another type, so each key
		// must be saved and read with a single type.
		return preferences.getBoolean(key, defValue);
	}

	public int getInt(String key) {
		return preferences.getInt(key, DEFAULT_INT);
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public void saveInt(String key, int value) {
		preferences.edit().putInt(key, value).apply();
	}

	public long getLong(String key) {
		return getLong(key, DEFAULT_LONG);
	}

	public long getLong(String key, long defValue) {
		return preferences.getLong(key, defValue);
	}

	public void saveLong(String key, long value) {
		preferences.edit().putLong(key, value).apply();
	}

	public void saveString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}

	public String getString(String key) {
		return preferences.getString(key, DEFAULT_STRING);
	}
}
