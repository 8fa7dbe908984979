/*
 * Wraps one bitmap, which may be null, in an immutable holder so that an absent photo is still
 * passed as an object.
 */
package com.jalvolin.record.core.models;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

@SuppressWarnings("WeakerAccess")
public class PhotoContainer {
    @Nullable
    public final Bitmap photo;

    public PhotoContainer(@Nullable final Bitmap photo) {
        this.photo = photo;
    }
}
