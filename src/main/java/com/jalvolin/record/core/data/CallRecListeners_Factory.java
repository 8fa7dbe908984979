/*
 * Builds CallRecListeners for Dagger. get reads the listener set from the provider on each call
 * and passes it to a new instance. The static methods either wrap a provider in a factory or build
 * an instance straight from a set.
 */
package com.jalvolin.record.core.data;

import com.jalvolin.record.core.data.api.RecordingListener;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class CallRecListeners_Factory implements Factory<CallRecListeners> {
  private final Provider<Set<RecordingListener>> listenersProvider;

  public CallRecListeners_Factory(Provider<Set<RecordingListener>> listenersProvider) {
    this.listenersProvider = listenersProvider;
  }

  @Override
  public CallRecListeners get() {
    return provideInstance(listenersProvider);
  }

  public static CallRecListeners provideInstance(Provider<Set<RecordingListener>> listenersProvider) {
    return new CallRecListeners(listenersProvider.get());
  }

  public static CallRecListeners_Factory create(Provider<Set<RecordingListener>> listenersProvider) {
    return new CallRecListeners_Factory(listenersProvider);
  }

  /**
   * Builds without a provider, for callers that already hold the listener set.
   */
  public static CallRecListeners newCallRecListeners(Set<RecordingListener> recordingListeners) {
    return new CallRecListeners(recordingListeners);
  }
}
