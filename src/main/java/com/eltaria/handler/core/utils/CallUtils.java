/*
 * Ends the current phone call by looking up the phone service and calling endCall on it, all
 * through reflection. Any failure along the way is caught and reported through CallHandCrashlytics
 * rather than thrown.
 */
package com.eltaria.handler.core.utils;

import android.os.Binder;
import android.os.IBinder;

import java.lang.reflect.Method;

import timber.log.Timber;

public final class CallUtils {

	private static final String LOG_TAG = CallHandLogs.TAG + CallUtils.class.getSimpleName();

	/**
	 * 挂断电话
	 */
	public static void stopCall() {
		try {
			Timber.tag(LOG_TAG).w("stopCall");

			Class<?> c = Class.forName("com.android.internal.telephony.ITelephony");
			// The first nested class returned here is the one whose static asInterface turns the
			// phone binder into an object that endCall can be invoked on.
			Class<?> c1 = c.getClasses()[0];
			Class<?> c2 = Class.forName("android.os.ServiceManager");
			Class<?> c3 = Class.forName("android.os.ServiceManagerNative");
			Method mtd1 = c2.getMethod("getService", String.class);
			Method mtd2 = c3.getMethod("asInterface", IBinder.class);

			Binder tmpBinder = new Binder();
			tmpBinder.attachInterface(null, "fake");

			// Both asInterface methods are static, so they are invoked with a null receiver; the
			// object returned here is the receiver for getService.
			Object serviceManagerObj = mtd2.invoke(null, tmpBinder);
			IBinder retbinder = (IBinder) mtd1.invoke(serviceManagerObj, "phone");
			Method mtd3 = c1.getMethod("asInterface", IBinder.class);


			Object phoneObj = mtd3.invoke(null, retbinder);
			Method mtd4 = c.getMethod("endCall");
			// If a class or method is absent on the running platform, the failure surfaces as an
			// exception handled below instead of a crash.
			mtd4.invoke(phoneObj);

		} catch (Exception e) {
			// Reflection failures and exceptions wrapped from endCall all end here, so callers of
			// stopCall get no sign that the call was not ended.
			CallHandCrashlytics.logException(e);
		}

	}
}
