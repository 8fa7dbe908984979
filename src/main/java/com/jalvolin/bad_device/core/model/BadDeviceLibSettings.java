/*
 * Holds the manufacturer and model lists that BadDeviceRepository checks the device against.
 */
package com.jalvolin.bad_device.core.model;

public class BadDeviceLibSettings {

    public final String[] badManufacturers;
    public final String[] badModels;

    /**
     * The arrays are kept as given, not copied. checkDevice iterates both, so neither may be null.
     */
    public BadDeviceLibSettings(String[] badManufacturers, String[] badModels) {
        this.badManufacturers = badManufacturers;
        this.badModels = badModels;
    }
}
