/*
 * Places an outgoing call through TelecomManagerCompat, but only when the CALL_PHONE permission is
 * already granted; it never requests the permission itself.
 */
package id.caller.viewcaller.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telecom.TelecomManager;

import com.dialer.contacts.compat.telecom.TelecomManagerCompat;

public class TelecomUtil {
    public static boolean placeCall(Activity activity, Intent intent) {
        // Returns false without calling when permission is missing, so the caller must ask for it
        // and retry.
        if (hasCallPhonePermission(activity)) {
            TelecomManagerCompat.placeCall(activity, getTelecomManager(activity), intent);
            return true;
        } else {
            return false;
        }
    }

    private static boolean hasCallPhonePermission(Context context) {
        return hasPermission(context, "android.permission.CALL_PHONE");
    }

    private static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static TelecomManager getTelecomManager(Context context) {
        // TELECOM_SERVICE exists from API 21; on older versions null is passed on to
        // TelecomManagerCompat.
        if(Build.VERSION.SDK_INT >= 21) {
            return (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        }
        return null;
    }
}
