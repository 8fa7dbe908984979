/*
 * Picks the capture method from the device: 1 on API 23 and later, or on API 22 boards whose name
 * contains msm89, and 0 otherwise. createDefaultProvider returns a fresh instance.
 */
package com.jalvolin.record.core.data.api;

import android.os.Build;

/**
 * Rec settings provider
 */
public class RecordSettingsProvider {

    /*
    * 0 - media recorder
    * 1 - audio recorder
    */
    public int getRecordMethod() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ||
                (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1 && Build.BOARD.contains("msm89"))) {
            return 1;
        } else {
            return 0;
        }
    }

    public static RecordSettingsProvider createDefaultProvider() {
        return new RecordSettingsProvider();
    }
}
