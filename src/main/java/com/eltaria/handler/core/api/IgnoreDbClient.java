package com.eltaria.handler.core.api;

import android.support.annotation.WorkerThread;

/**
 * Tells whether an incoming number is on the host's block list. Called off the main thread.
 */
public interface IgnoreDbClient {

  @WorkerThread
  boolean isBlocked(String number);
}
