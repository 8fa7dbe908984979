package com.dialer.contacts;

import android.content.Context;
import android.os.Build;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

/**
 * Call capabilities of the device.
 */
public class CallUtil {

    /**
     * True when one of the call-capable phone accounts can place video calls (API 23 and up;
     * needs READ_PHONE_STATE).
     */
    public static boolean isVideoEnabled(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        if (telecomManager == null) {
            return false;
        }
        for (PhoneAccountHandle handle : telecomManager.getCallCapablePhoneAccounts()) {
            PhoneAccount account = telecomManager.getPhoneAccount(handle);
            if (account != null && account.hasCapabilities(PhoneAccount.CAPABILITY_VIDEO_CALLING)) {
                return true;
            }
        }
        return false;
    }
}
