package com.dialer.contacts.compat.telecom;

import android.app.Activity;
import android.content.Intent;
import android.telecom.TelecomManager;

import com.dialer.contacts.compat.CompatUtils;

public class TelecomManagerCompat {

    /**
     * From M the call is placed through the telecom service with the intent's number and extras;
     * before M the call intent is started from the activity. The caller checks CALL_PHONE.
     */
    public static void placeCall(Activity activity, TelecomManager telecomManager, Intent intent) {
        if (CompatUtils.isMarshmallowCompatible()) {
            telecomManager.placeCall(intent.getData(), intent.getExtras());
        } else {
            activity.startActivity(intent);
        }
    }
}
