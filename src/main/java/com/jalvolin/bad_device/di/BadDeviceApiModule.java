/*
 * Binds the component-scoped BadDeviceRepository as the BadDeviceDialog implementation, so every
 * dialog consumer shares the repository instance.
 */
package com.jalvolin.bad_device.di;

import com.jalvolin.bad_device.core.data.BadDeviceRepository;
import com.jalvolin.bad_device.core.data.api.BadDeviceDialog;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BadDeviceApiModule {

    @BadDevice
    @Binds
    public abstract BadDeviceDialog provideBadDeviceDialog(BadDeviceRepository repository);
}
