/*
 * Builds RecordServiceStarter instances from providers of a context, the call storage and the
 * recorder state listener. get delegates to provideInstance, which resolves all three providers on
 * every call and builds a new starter from the results. create only stores the providers and
 * resolves nothing. newRecordServiceStarter skips providers and builds a starter from ready
 * values.
 */
package com.jalvolin.record.core.data.service;

import android.content.Context;

import com.jalvolin.record.core.data.api.RecorderStateListener;
import com.jalvolin.record.core.data.save.CallRecStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordServiceStarter_Factory implements Factory<RecordServiceStarter> {
  /**
   * The providers are kept rather than resolved so that each get call can take current values.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CallRecStorage> callRecStorageProvider;

  private final Provider<RecorderStateListener> recorderStateListenerProvider;

  public RecordServiceStarter_Factory(Provider<Context> contextProvider,
      Provider<CallRecStorage> callRecStorageProvider,
      Provider<RecorderStateListener> recorderStateListenerProvider) {
    this.contextProvider = contextProvider;
    this.callRecStorageProvider = callRecStorageProvider;
    this.recorderStateListenerProvider = recorderStateListenerProvider;
  }

  @Override
  public RecordServiceStarter get() {
    // Each call returns a new starter; this factory does not cache instances.
    return provideInstance(contextProvider, callRecStorageProvider, recorderStateListenerProvider);
  }

  public static RecordServiceStarter provideInstance(Provider<Context> contextProvider,
      Provider<CallRecStorage> callRecStorageProvider,
      Provider<RecorderStateListener> recorderStateListenerProvider) {
    // Providers are resolved in constructor order: context, storage, then state listener.
    return new RecordServiceStarter(
        contextProvider.get(), callRecStorageProvider.get(), recorderStateListenerProvider.get());
  }

  /**
   * Equivalent to the constructor.
   */
  public static RecordServiceStarter_Factory create(Provider<Context> contextProvider,
      Provider<CallRecStorage> callRecStorageProvider,
      Provider<RecorderStateListener> recorderStateListenerProvider) {
    return new RecordServiceStarter_Factory(
        contextProvider, callRecStorageProvider, recorderStateListenerProvider);
  }

  /**
   * The same construction as provideInstance but with values already in hand.
   */
  public static RecordServiceStarter newRecordServiceStarter(Context context,
      CallRecStorage callRecStorage, RecorderStateListener recorderStateListener) {
    return new RecordServiceStarter(context, callRecStorage, recorderStateListener);
  }
}
