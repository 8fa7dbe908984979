/*
 * No-op BadDeviceDialogListener: dialogClosed ignores its argument and does nothing.
 */
package com.jalvolin.bad_device.core.data;

import com.jalvolin.bad_device.core.data.api.BadDeviceDialogListener;

public final class BadDeviceEmptyListener implements BadDeviceDialogListener {

    @Override
    public void dialogClosed(boolean dontShowAgain) {
        // Stub
    }
}
