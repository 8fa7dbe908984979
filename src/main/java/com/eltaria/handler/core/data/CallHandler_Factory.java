/*
 * A dependency-injection factory that builds a CallHandler from four providers. create only stores
 * the providers, get resolves them through provideInstance, and newCallHandler takes dependencies
 * that are already resolved.
 */
package com.eltaria.handler.core.data;

import com.eltaria.handler.core.api.CallEventsListener;
import com.eltaria.handler.core.api.IgnoreDbClient;
import com.eltaria.handler.core.model.LogHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallHandler_Factory implements Factory<CallHandler> {
  private final Provider<IgnoreDbClient> ignoreDbProvider;

  private final Provider<CallStorage> storageProvider;

  private final Provider<CallEventsListener> callEventsListenerProvider;

  private final Provider<LogHelper> logHelperProvider;

  public CallHandler_Factory(
      Provider<IgnoreDbClient> ignoreDbProvider,
      Provider<CallStorage> storageProvider,
      Provider<CallEventsListener> callEventsListenerProvider,
      Provider<LogHelper> logHelperProvider) {
    this.ignoreDbProvider = ignoreDbProvider;
    this.storageProvider = storageProvider;
    this.callEventsListenerProvider = callEventsListenerProvider;
    this.logHelperProvider = logHelperProvider;
  }

  /**
   * Each call builds a new CallHandler from the values the providers return at that moment.
   */
  @Override
  public CallHandler get() {
    return provideInstance(
        ignoreDbProvider, storageProvider, callEventsListenerProvider, logHelperProvider);
  }

  /**
   * Resolves the providers in constructor order: ignore database, storage, listener, then log
   * helper.
   */
  public static CallHandler provideInstance(
      Provider<IgnoreDbClient> ignoreDbProvider,
      Provider<CallStorage> storageProvider,
      Provider<CallEventsListener> callEventsListenerProvider,
      Provider<LogHelper> logHelperProvider) {
    return new CallHandler(
        ignoreDbProvider.get(),
        storageProvider.get(),
        callEventsListenerProvider.get(),
        logHelperProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static CallHandler_Factory create(
      Provider<IgnoreDbClient> ignoreDbProvider,
      Provider<CallStorage> storageProvider,
      Provider<CallEventsListener> callEventsListenerProvider,
      Provider<LogHelper> logHelperProvider) {
    return new CallHandler_Factory(
        ignoreDbProvider, storageProvider, callEventsListenerProvider, logHelperProvider);
  }

  /**
   * Bypasses providers, for callers that already hold all four dependencies.
   */
  public static CallHandler newCallHandler(
      IgnoreDbClient ignoreDb,
      CallStorage storage,
      CallEventsListener callEventsListener,
      LogHelper logHelper) {
    return new CallHandler(ignoreDb, storage, callEventsListener, logHelper);
  }
}
