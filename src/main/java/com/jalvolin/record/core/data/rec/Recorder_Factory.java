/*
 * Builds Recorder for the dependency graph from providers of the two capture methods, the time
 * converter and the settings provider. get() delegates to provideInstance, which resolves all four
 * providers and calls the constructor. Each call therefore returns a new Recorder, set as the
 * listener of whatever method instances the providers return.
 */
package com.jalvolin.record.core.data.rec;

import com.jalvolin.record.core.data.api.RecordSettingsProvider;
import com.jalvolin.record.core.util.TimeUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Recorder_Factory implements Factory<Recorder> {
  /**
   * Providers are kept unresolved; whether the returned objects are shared is decided by the
   * providers, not here.
   */
  private final Provider<AudioRecMethod> audioRecorderProvider;

  private final Provider<MediaRecMethod> mediaRecorderProvider;

  private final Provider<TimeUtils> converterProvider;

  private final Provider<RecordSettingsProvider> recSettingsProvider;

  public Recorder_Factory(
      Provider<AudioRecMethod> audioRecorderProvider,
      Provider<MediaRecMethod> mediaRecorderProvider,
      Provider<TimeUtils> converterProvider,
      Provider<RecordSettingsProvider> recSettingsProvider) {
    this.audioRecorderProvider = audioRecorderProvider;
    this.mediaRecorderProvider = mediaRecorderProvider;
    this.converterProvider = converterProvider;
    this.recSettingsProvider = recSettingsProvider;
  }

  @Override
  public Recorder get() {
    return provideInstance(
        audioRecorderProvider, mediaRecorderProvider, converterProvider, recSettingsProvider);
  }

  public static Recorder provideInstance(
      Provider<AudioRecMethod> audioRecorderProvider,
      Provider<MediaRecMethod> mediaRecorderProvider,
      Provider<TimeUtils> converterProvider,
      Provider<RecordSettingsProvider> recSettingsProvider) {
    return new Recorder(
        audioRecorderProvider.get(),
        mediaRecorderProvider.get(),
        converterProvider.get(),
        recSettingsProvider.get());
  }

  /**
   * Wraps the four providers without resolving any of them.
   */
  public static Recorder_Factory create(
      Provider<AudioRecMethod> audioRecorderProvider,
      Provider<MediaRecMethod> mediaRecorderProvider,
      Provider<TimeUtils> converterProvider,
      Provider<RecordSettingsProvider> recSettingsProvider) {
    return new Recorder_Factory(
        audioRecorderProvider, mediaRecorderProvider, converterProvider, recSettingsProvider);
  }

  /**
   * Builds a Recorder directly from ready instances, without going through providers.
   */
  public static Recorder newRecorder(
      AudioRecMethod audioRecorder,
      MediaRecMethod mediaRecorder,
      TimeUtils converter,
      RecordSettingsProvider recSettings) {
    return new Recorder(audioRecorder, mediaRecorder, converter, recSettings);
  }
}
