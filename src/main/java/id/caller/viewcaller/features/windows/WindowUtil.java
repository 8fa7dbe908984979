/*
 * Picks the window type for overlays by API level: from Android O on, TYPE_APPLICATION_OVERLAY is
 * required for windows over other apps, so both methods return it there.
 */
package id.caller.viewcaller.features.windows;

import android.os.Build;
import android.view.WindowManager;

public class WindowUtil {
    public static int getType() {
        int flag;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flag = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            flag = WindowManager.LayoutParams.TYPE_PHONE;
        }

        return flag;
    }

    public static int getFloatingType() {
        int flag;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flag = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            // Below O, the floating variant uses TYPE_SYSTEM_ERROR instead of TYPE_PHONE.
            flag = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }

        return flag;
    }
}
