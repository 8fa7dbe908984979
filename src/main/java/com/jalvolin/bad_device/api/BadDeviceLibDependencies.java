/*
 * Declares what the host must supply to the library: view settings, a BadDeviceDialogListener, and
 * BadDeviceLibSettings holding the manufacturer and model lists.
 */
package com.jalvolin.bad_device.api;

import com.jalvolin.bad_device.core.data.api.BadDeviceDialogListener;
import com.jalvolin.bad_device.core.model.BadDeviceLibSettings;
import com.jalvolin.bad_device.core.model.BadDeviceViewSettings;

public interface BadDeviceLibDependencies {

    BadDeviceViewSettings viewSettings();

    BadDeviceDialogListener dialogListener();

    BadDeviceLibSettings libSettings();
}
