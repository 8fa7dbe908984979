package com.jalvolin.bad_device.api;

import android.content.Context;

/**
 * Global app data the dialog needs from the host.
 */
public interface BadDeviceAppDependencies {

    Context context();
}
