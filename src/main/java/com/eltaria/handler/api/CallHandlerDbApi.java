package com.eltaria.handler.api;

import com.eltaria.handler.core.api.IgnoreDbClient;

/**
 * Host app list of numbers to hang up on.
 */
public interface CallHandlerDbApi {

	IgnoreDbClient ignoreDb();
}
