/*
 * Lists the three objects the call handling component needs from outside: the ignore database
 * client, the call events listener and an Android Context.
 */
package com.eltaria.handler.di;

import android.content.Context;

import com.eltaria.handler.core.api.CallEventsListener;
import com.eltaria.handler.core.api.IgnoreDbClient;

public interface CallHandlerDependencies {

	IgnoreDbClient ignoreDb();

	CallEventsListener callEventsListener();

	Context context();

}
