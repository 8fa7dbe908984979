package com.eltaria.handler.api;

import com.eltaria.handler.core.api.CallEventsListener;

/**
 * Host app listener of call events.
 */
public interface CallHandlerListenersApi {

	CallEventsListener callEventsListener();
}
