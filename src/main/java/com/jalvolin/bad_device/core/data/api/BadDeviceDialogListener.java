/*
 * Callback interface whose single method receives a boolean, dontShowAgain.
 */
package com.jalvolin.bad_device.core.data.api;

public interface BadDeviceDialogListener {

    void dialogClosed(boolean dontShowAgain);
}
