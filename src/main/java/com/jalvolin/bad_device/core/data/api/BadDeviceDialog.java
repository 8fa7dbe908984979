/*
 * Contract BadDeviceRepository implements: read the opt-out flag and conditionally show the
 * dialog.
 */
package com.jalvolin.bad_device.core.data.api;

import android.support.v4.app.FragmentActivity;

public interface BadDeviceDialog {

    boolean isNotShowAgain();

    boolean showDialogIfPossible(FragmentActivity activity);
}
