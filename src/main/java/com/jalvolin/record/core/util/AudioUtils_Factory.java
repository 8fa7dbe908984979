/*
 * Dagger factory that builds a new AudioUtils on each get() from the Context supplied by its
 * Provider. create wraps a provider, and newAudioUtils builds an instance directly from a Context.
 */
package com.jalvolin.record.core.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioUtils_Factory implements Factory<AudioUtils> {
  private final Provider<Context> contextProvider;

  public AudioUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioUtils get() {
    return provideInstance(contextProvider);
  }

  /**
   * Calls contextProvider.get() once for each instance it builds.
   */
  public static AudioUtils provideInstance(Provider<Context> contextProvider) {
    return new AudioUtils(contextProvider.get());
  }

  public static AudioUtils_Factory create(Provider<Context> contextProvider) {
    return new AudioUtils_Factory(contextProvider);
  }

  public static AudioUtils newAudioUtils(Context context) {
    return new AudioUtils(context);
  }
}
