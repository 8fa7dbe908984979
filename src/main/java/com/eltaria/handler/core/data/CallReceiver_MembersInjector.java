/*
 * Fills a CallReceiver's callHandler and storage fields from two providers. injectMembers takes
 * one value from each provider and assigns the handler first, then the storage. The static inject
 * methods let a caller set either field directly, without a provider.
 */
package com.eltaria.handler.core.data;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallReceiver_MembersInjector implements MembersInjector<CallReceiver> {
  private final Provider<CallHandler> callHandlerProvider;

  private final Provider<CallStorage> storageProvider;

  public CallReceiver_MembersInjector(
      Provider<CallHandler> callHandlerProvider, Provider<CallStorage> storageProvider) {
    this.callHandlerProvider = callHandlerProvider;
    this.storageProvider = storageProvider;
  }

  public static MembersInjector<CallReceiver> create(
      Provider<CallHandler> callHandlerProvider, Provider<CallStorage> storageProvider) {
    return new CallReceiver_MembersInjector(callHandlerProvider, storageProvider);
  }

  @Override
  public void injectMembers(CallReceiver instance) {
    // Each call asks the providers again, so whether a fresh or a shared object is assigned
    // depends on how those providers are scoped.
    injectCallHandler(instance, callHandlerProvider.get());
    injectStorage(instance, storageProvider.get());
  }

  public static void injectCallHandler(CallReceiver instance, CallHandler callHandler) {
    instance.callHandler = callHandler;
  }

  public static void injectStorage(CallReceiver instance, CallStorage storage) {
    instance.storage = storage;
  }
}
