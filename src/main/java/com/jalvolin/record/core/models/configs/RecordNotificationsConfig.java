package com.jalvolin.record.core.models.configs;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;

/**
 * Holds the notification settings: the activity class to open, a drawable resource id for the icon
 * and a packed color int. The annotations let lint check that callers pass a drawable resource and
 * a color value.
 */
public final class RecordNotificationsConfig {
    public final Class openActivityClass;
    @DrawableRes
    public final int appIcon;
    @ColorInt
    public final int primaryColor;

    public RecordNotificationsConfig(Class openActivityClass, @DrawableRes int appIcon,
                                     @ColorInt int primaryColor) {
        this.openActivityClass = openActivityClass;
        this.appIcon = appIcon;
        this.primaryColor = primaryColor;
    }
}
