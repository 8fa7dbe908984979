package com.eltaria.handler.api;

import android.content.Context;

/**
 * Global app data the call handler needs from the host.
 */
public interface CallHandlerAppDependencies {

	Context context();
}
