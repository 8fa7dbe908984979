/*
 * Holds the prefix that the library's classes put before their simple class names to form log
 * tags.
 */
package com.eltaria.handler.core.utils;

public final class CallHandLogs {

	public static final String TAG = "CALL.HANDLER.LIB_";

}
