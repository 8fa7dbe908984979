/*
 * Supplies AudioRecSaveProcessor instances through Dagger's Factory interface. Each get fetches a
 * SaveHelper from its provider and constructs a new processor.
 */
package com.jalvolin.record.core.data.save;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioRecSaveProcessor_Factory implements Factory<AudioRecSaveProcessor> {
  private final Provider<SaveHelper> saveHelperProvider;

  public AudioRecSaveProcessor_Factory(Provider<SaveHelper> saveHelperProvider) {
    this.saveHelperProvider = saveHelperProvider;
  }

  @Override
  public AudioRecSaveProcessor get() {
    return provideInstance(saveHelperProvider);
  }

  public static AudioRecSaveProcessor provideInstance(Provider<SaveHelper> saveHelperProvider) {
    return new AudioRecSaveProcessor(saveHelperProvider.get());
  }

  public static AudioRecSaveProcessor_Factory create(Provider<SaveHelper> saveHelperProvider) {
    return new AudioRecSaveProcessor_Factory(saveHelperProvider);
  }

  /**
   * Builds a processor directly from a SaveHelper the caller already holds, without going through
   * a provider.
   */
  public static AudioRecSaveProcessor newAudioRecSaveProcessor(SaveHelper saveHelper) {
    return new AudioRecSaveProcessor(saveHelper);
  }
}
