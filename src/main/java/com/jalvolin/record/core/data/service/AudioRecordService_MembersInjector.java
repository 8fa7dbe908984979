/*
 * Fills the five injected fields of AudioRecordService from providers. injectMembers takes one
 * value from each provider, in the order recorder, notificator, storage, config, listeners, and
 * hands each value to the matching static inject method. Those static methods can also be called
 * directly with ready instances, which skips the providers. They assign package-private fields, so
 * this class has to stay in the service's package.
 */
package com.jalvolin.record.core.data.service;

import com.jalvolin.record.core.data.CallRecListeners;
import com.jalvolin.record.core.data.CallRecNotificator;
import com.jalvolin.record.core.data.rec.Recorder;
import com.jalvolin.record.core.data.save.CallRecStorage;
import com.jalvolin.record.core.models.configs.RecordServiceConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioRecordService_MembersInjector implements MembersInjector<AudioRecordService> {
  /**
   * Each provider is queried once per injectMembers call; whether that yields a shared or a fresh
   * object depends on the provider.
   */
  private final Provider<Recorder> recorderProvider;

  private final Provider<CallRecNotificator> callRecNotificatorProvider;

  private final Provider<CallRecStorage> storageProvider;

  private final Provider<RecordServiceConfig> configProvider;

  private final Provider<CallRecListeners> listenersProvider;

  public AudioRecordService_MembersInjector(Provider<Recorder> recorderProvider,
      Provider<CallRecNotificator> callRecNotificatorProvider, Provider<CallRecStorage> storageProvider,
      Provider<RecordServiceConfig> configProvider, Provider<CallRecListeners> listenersProvider) {
    this.recorderProvider = recorderProvider;
    this.callRecNotificatorProvider = callRecNotificatorProvider;
    this.storageProvider = storageProvider;
    this.configProvider = configProvider;
    this.listenersProvider = listenersProvider;
  }

  /**
   * Does the same as the constructor; the providers are stored as given and are not resolved until
   * injectMembers runs.
   */
  public static MembersInjector<AudioRecordService> create(Provider<Recorder> recorderProvider,
      Provider<CallRecNotificator> callRecNotificatorProvider, Provider<CallRecStorage> storageProvider,
      Provider<RecordServiceConfig> configProvider, Provider<CallRecListeners> listenersProvider) {
    return new AudioRecordService_MembersInjector(
        recorderProvider, callRecNotificatorProvider, storageProvider, configProvider, listenersProvider);
  }

  @Override
  public void injectMembers(AudioRecordService instance) {
    // Resolving a provider here, not in the constructor, means every injection gets whatever the
    // provider returns at that moment.
    injectRecorder(instance, recorderProvider.get());
    injectCallRecNotificator(instance, callRecNotificatorProvider.get());
    injectStorage(instance, storageProvider.get());
    injectConfig(instance, configProvider.get());
    injectListeners(instance, listenersProvider.get());
  }

  /**
   * A direct field assignment; passing null leaves the field null without any error here.
   */
  public static void injectRecorder(AudioRecordService instance, Recorder recorder) {
    instance.recorder = recorder;
  }

  public static void injectCallRecNotificator(AudioRecordService instance, CallRecNotificator callRecNotificator) {
    instance.callRecNotificator = callRecNotificator;
  }

  public static void injectStorage(AudioRecordService instance, CallRecStorage storage) {
    instance.storage = storage;
  }

  public static void injectConfig(AudioRecordService instance, RecordServiceConfig config) {
    instance.config = config;
  }

  public static void injectListeners(AudioRecordService instance, CallRecListeners listeners) {
    instance.listeners = listeners;
  }
}
