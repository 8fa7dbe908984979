/*
 * Routes caught exceptions to the Timber log under a library tag. Once initialize has stored a
 * Crashlytics instance, they also go to Crashlytics, with an optional info string attached under a
 * fixed key.
 */
package com.eltaria.handler.core.utils;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

public final class CallHandCrashlytics {

	private static final String LOG_TAG = CallHandLogs.TAG + CallHandCrashlytics.class.getSimpleName();
	private static final String INFO = "info";

	/**
	 * Stays null until initialize runs, and while it is null, reports reach the log only.
	 */
	private static Crashlytics crashlytics;

	public static void initialize(Crashlytics crashlytics) {
		CallHandCrashlytics.crashlytics = crashlytics;
	}

	public static void logException(Throwable t) {
		logException(t, null);
	}

	public static void logException(Throwable t, String info) {
		Timber.tag(LOG_TAG).e(t);
		sendReport(t, info);
	}

	private static void sendReport(Throwable t, String info) {
		// Exceptions logged before initialize are left out of Crashlytics without any signal.
		if (crashlytics == null) return;
		if (!TextUtils.isEmpty(info)) {
			// Set only when info is neither null nor empty, so a plain logException(t) call writes
			// no key.
			crashlytics.core.setString(INFO, info);
		}
		crashlytics.core.logException(t);
	}

}
