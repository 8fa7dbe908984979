package com.jalvolin.record.api;

import com.jalvolin.record.core.data.api.PhotoProvider;

/**
 * Host app source of contact photos for the recorder notifications.
 */
public interface CallRecPhotoApi {

    PhotoProvider photoProvider();
}
