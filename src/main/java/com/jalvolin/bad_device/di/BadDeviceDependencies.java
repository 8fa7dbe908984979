package com.jalvolin.bad_device.di;

import android.content.Context;

import com.jalvolin.bad_device.core.data.api.BadDeviceDialogListener;
import com.jalvolin.bad_device.core.model.BadDeviceLibSettings;
import com.jalvolin.bad_device.core.model.BadDeviceViewSettings;

/**
 * Lib dependencies
 * Comes from build app component explicitly
 */
public interface BadDeviceDependencies {

    // global for app SDK data
    Context context();

    // View settings for dialog
    BadDeviceViewSettings viewSettings();

    // Global lib settings
    BadDeviceLibSettings libSettings();

    // View from app, for dialog events like (CallBacks from lib)
    BadDeviceDialogListener dialogListener();
}
