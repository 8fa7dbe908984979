/*
 * Ends the current phone call through reflection. It loads the internal ITelephony interface and
 * its first nested class, and gets the "phone" service binder through ServiceManager. It then
 * turns that binder into a telephony object with the nested class's asInterface and invokes
 * endCall on it. Every exception along the way is logged and swallowed, so callers get no signal
 * about whether the call ended.
 */
package id.caller.viewcaller.util;

import android.os.Binder;
import android.os.IBinder;

import java.lang.reflect.Method;

import timber.log.Timber;

public class CallEventUtils {

    public static void stopCall() {
        try {
            Timber.i("CallEvent/ Stop call");
            Class<?> mTelephonyClass = Class.forName("com.android.internal.telephony.ITelephony");
            Class<?> [] mClasses = mTelephonyClass.getClasses();

            // If ITelephony exposes no public member class, this index throws, and the catch ends
            // the attempt.
            Class<?> mStubClass = mClasses[0];
            Class<?> mServiceManagerClass = Class.forName("android.os.ServiceManager");
            Class<?> mServiceManagerNativeClass = Class.forName("android.os.ServiceManagerNative");
            Method mServiceManagerMethod = mServiceManagerClass.getMethod("getService",
                    String.class);

            Method mServiceManagerNativeMethod = mServiceManagerNativeClass.getMethod("asInterface",
                    IBinder.class);

            Binder mBinder = new Binder();
            // A locally created Binder is handed to ServiceManagerNative.asInterface to get an
            // object on which getService can be invoked.
            mBinder.attachInterface(null, "fake");
            Object mServiceManagerObject = mServiceManagerNativeMethod.invoke(null, mBinder);

            IBinder iTelephonyBinder = (IBinder) mServiceManagerMethod.invoke(
                    mServiceManagerObject , "phone");

            // get the stub interface
            Method mAsInterfaceMethod = mStubClass.getMethod("asInterface", IBinder.class);
            Object telephonyObject = mAsInterfaceMethod.invoke(null, iTelephonyBinder);

            // terminate the current call
            Method endCallMethod = mTelephonyClass.getMethod("endCall");
            endCallMethod.invoke(telephonyObject);

        } catch (Exception e) {
            Timber.e(e);
        }
    }

}
