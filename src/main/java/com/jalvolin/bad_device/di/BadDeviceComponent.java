/*
 * Holds the bad-device component as a process-wide singleton: initAndGet builds it once from a
 * BadDeviceDependencies object, and get returns it afterwards. The component exposes the
 * BadDeviceDialog through the BadDeviceDialogApi contract and injects BadDeviceDialogFragment
 * instances. The nested BadDeviceDependenciesComponent merges library and app dependency objects
 * into one BadDeviceDependencies value that can be passed to initAndGet.
 */
package com.jalvolin.bad_device.di;

import com.jalvolin.bad_device.api.BadDeviceAppDependencies;
import com.jalvolin.bad_device.api.BadDeviceDialogApi;
import com.jalvolin.bad_device.api.BadDeviceLibDependencies;
import com.jalvolin.bad_device.core.presentation.BadDeviceDialogFragment;

import dagger.Component;

import timber.log.Timber;

@BadDevice
@Component(dependencies = BadDeviceDependencies.class, modules = BadDeviceApiModule.class)
public abstract class BadDeviceComponent implements BadDeviceDialogApi {

    @BadDevice
    @Component(dependencies = {BadDeviceLibDependencies.class, BadDeviceAppDependencies.class})
    public interface BadDeviceDependenciesComponent extends BadDeviceDependencies {
    }

    public abstract void inject(BadDeviceDialogFragment dialogFragment);

    private static final String LOG_TAG = "CALL.REC.LIB_" + BadDeviceComponent.class.getSimpleName();
    /**
     * Volatile so that the unlocked read in initAndGet and get sees a fully built component
     * published by another thread.
     */
    private static volatile BadDeviceComponent sBadDeviceComponent;

    /**
     * ONLY ThreadSafe singleton
     *
     * @return new singleton instance  for register components of lib
     */
    public static BadDeviceComponent initAndGet(BadDeviceDependencies dependencies) {
        if (sBadDeviceComponent == null) {
            synchronized (BadDeviceComponent.class) {
                // Re-checked under the lock, so when two threads race only the first one builds;
                // any later call returns the existing component and does not use its dependencies
                // argument.
                if (sBadDeviceComponent == null) {
                    Timber.tag(LOG_TAG).w("Create new component");
                    sBadDeviceComponent = DaggerBadDeviceComponent.builder().badDeviceDependencies(dependencies).build();
                } else {
                    Timber.tag(LOG_TAG).w("Component already exist!");
                }
            }
        } else {
            Timber.tag(LOG_TAG).w("Component already exist!");
        }
        return sBadDeviceComponent;
    }

    /**
     * Getter for internal singleton
     *
     * @return existing component
     * @throws RuntimeException if you call {@link #get()} method before 'initAndGet(..)' method
     */
    public static BadDeviceComponent get() {
        // Fails fast instead of returning null when initAndGet has not run yet.
        if (sBadDeviceComponent == null) {
            throw new RuntimeException("You must call 'initAndGet(..)' method");
        }
        return sBadDeviceComponent;
    }
}
