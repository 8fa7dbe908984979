package com.jalvolin.bad_device.core.model;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

/**
 * Look of the dialog: button colours, top icon, the manufacturer named in the text (must be
 * non-empty) and whether it animates.
 */
public class BadDeviceViewSettings {

    @ColorInt
    public final int primaryColor;
    @ColorInt
    public final int pressedColor;
    public final Drawable topIcon;
    public final String manufacturer;
    public final boolean animate;

    public BadDeviceViewSettings(@ColorInt int primaryColor, @ColorInt int pressedColor, Drawable topIcon,
                                 String manufacturer, boolean animate) {
        this.primaryColor = primaryColor;
        this.pressedColor = pressedColor;
        this.topIcon = topIcon;
        this.manufacturer = manufacturer;
        this.animate = animate;
    }
}
