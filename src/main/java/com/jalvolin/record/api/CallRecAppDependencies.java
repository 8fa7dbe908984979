package com.jalvolin.record.api;

import android.content.Context;

/**
 * Global app data the recorder needs from the host.
 */
public interface CallRecAppDependencies {

    Context context();
}
