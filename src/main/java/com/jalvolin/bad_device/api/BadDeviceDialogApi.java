/*
 * Declares the library interface that hands callers a BadDeviceDialog.
 */
package com.jalvolin.bad_device.api;

import com.jalvolin.bad_device.core.data.api.BadDeviceDialog;

public interface BadDeviceDialogApi {

    BadDeviceDialog dialog();
}
