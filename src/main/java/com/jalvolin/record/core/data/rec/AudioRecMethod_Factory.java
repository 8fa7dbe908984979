/*
 * Builds AudioRecMethod instances from injected providers for the dependency graph. get() and
 * provideInstance pull the save processor, the native helper and the Context from their providers
 * and call the constructor, so every call yields a new instance. create wraps providers into a
 * factory, and newAudioRecMethod takes ready values.
 */
package com.jalvolin.record.core.data.rec;

import android.content.Context;

import com.jalvolin.record.core.RecordingHelper;
import com.jalvolin.record.core.data.save.AudioRecSaveProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioRecMethod_Factory implements Factory<AudioRecMethod> {
  /**
   * Providers are held unresolved, so each dependency is fetched again at every get().
   */
  private final Provider<AudioRecSaveProcessor> audioRecSaveProcessorProvider;

  private final Provider<RecordingHelper> nativeRecordHelperProvider;

  private final Provider<Context> contextProvider;

  public AudioRecMethod_Factory(
      Provider<AudioRecSaveProcessor> audioRecSaveProcessorProvider,
      Provider<RecordingHelper> nativeRecordHelperProvider,
      Provider<Context> contextProvider) {
    this.audioRecSaveProcessorProvider = audioRecSaveProcessorProvider;
    this.nativeRecordHelperProvider = nativeRecordHelperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioRecMethod get() {
    return provideInstance(
        audioRecSaveProcessorProvider, nativeRecordHelperProvider, contextProvider);
  }

  /**
   * Static, so the graph can build an instance without holding a factory; resolves each provider
   * once, in constructor order.
   */
  public static AudioRecMethod provideInstance(
      Provider<AudioRecSaveProcessor> audioRecSaveProcessorProvider,
      Provider<RecordingHelper> nativeRecordHelperProvider,
      Provider<Context> contextProvider) {
    return new AudioRecMethod(
        audioRecSaveProcessorProvider.get(), nativeRecordHelperProvider.get(), contextProvider.get());
  }

  public static AudioRecMethod_Factory create(
      Provider<AudioRecSaveProcessor> audioRecSaveProcessorProvider,
      Provider<RecordingHelper> nativeRecordHelperProvider,
      Provider<Context> contextProvider) {
    return new AudioRecMethod_Factory(
        audioRecSaveProcessorProvider, nativeRecordHelperProvider, contextProvider);
  }

  /**
   * Direct construction for callers that already hold the three dependencies.
   */
  public static AudioRecMethod newAudioRecMethod(
      AudioRecSaveProcessor audioRecSaveProcessor,
      RecordingHelper nativeRecordHelper,
      Context context) {
    return new AudioRecMethod(audioRecSaveProcessor, nativeRecordHelper, context);
  }
}
