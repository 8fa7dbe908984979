/*
 * Contract for fetching a contact photo bitmap by phone number.
 */
package com.jalvolin.record.core.data.api;

import android.graphics.Bitmap;

public interface PhotoProvider {
    Bitmap getPhotoByNumber(String phoneNumber);
}
