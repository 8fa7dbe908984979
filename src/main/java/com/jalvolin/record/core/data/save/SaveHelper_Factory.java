/*
 * Supplies SaveHelper instances through Dagger's Factory interface, taking its five dependencies
 * from providers. Each get resolves every provider again and constructs a new SaveHelper.
 */
package com.jalvolin.record.core.data.save;

import com.jalvolin.record.core.data.CallRecListeners;
import com.jalvolin.record.core.data.api.RecordingDbClient;
import com.jalvolin.record.core.util.AudioUtils;
import com.jalvolin.record.core.util.FileStorageUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * One of the five providers is a CallRecStorage provider, so each SaveHelper built here reads the
 * same kind of preference-backed call info that CallRecStorage_Factory produces.
 */
public final class SaveHelper_Factory implements Factory<SaveHelper> {
  private final Provider<CallRecStorage> callStorageProvider;

  private final Provider<RecordingDbClient> recordingDbClientProvider;

  private final Provider<FileStorageUtils> fileStorageUtilsProvider;

  private final Provider<AudioUtils> audioUtilsProvider;

  private final Provider<CallRecListeners> listenersProvider;

  /**
   * Only stores the providers; none is read until get or provideInstance runs.
   */
  public SaveHelper_Factory(Provider<CallRecStorage> callStorageProvider,
      Provider<RecordingDbClient> recordingDbClientProvider,
      Provider<FileStorageUtils> fileStorageUtilsProvider,
      Provider<AudioUtils> audioUtilsProvider, Provider<CallRecListeners> listenersProvider) {
    this.callStorageProvider = callStorageProvider;
    this.recordingDbClientProvider = recordingDbClientProvider;
    this.fileStorageUtilsProvider = fileStorageUtilsProvider;
    this.audioUtilsProvider = audioUtilsProvider;
    this.listenersProvider = listenersProvider;
  }

  @Override
  public SaveHelper get() {
    return provideInstance(callStorageProvider, recordingDbClientProvider, fileStorageUtilsProvider, audioUtilsProvider, listenersProvider);
  }

  public static SaveHelper provideInstance(Provider<CallRecStorage> callStorageProvider,
      Provider<RecordingDbClient> recordingDbClientProvider,
      Provider<FileStorageUtils> fileStorageUtilsProvider,
      Provider<AudioUtils> audioUtilsProvider, Provider<CallRecListeners> listenersProvider) {
    // The providers are read in the order of the SaveHelper constructor parameters: call storage,
    // database client, file utilities, audio utilities, listeners. Any change to that constructor
    // must be mirrored here.
    return new SaveHelper(callStorageProvider.get(), recordingDbClientProvider.get(), fileStorageUtilsProvider.get(), audioUtilsProvider.get(), listenersProvider.get());
  }

  /**
   * Same as calling the constructor; wraps the five providers in a new factory.
   */
  public static SaveHelper_Factory create(Provider<CallRecStorage> callStorageProvider,
      Provider<RecordingDbClient> recordingDbClientProvider,
      Provider<FileStorageUtils> fileStorageUtilsProvider,
      Provider<AudioUtils> audioUtilsProvider, Provider<CallRecListeners> listenersProvider) {
    return new SaveHelper_Factory(callStorageProvider, recordingDbClientProvider, fileStorageUtilsProvider, audioUtilsProvider, listenersProvider);
  }

  /**
   * Builds a SaveHelper directly from the five dependencies, passed in constructor order, for
   * callers that do not use providers.
   */
  public static SaveHelper newSaveHelper(CallRecStorage callStorage,
      RecordingDbClient recordingDbClient, FileStorageUtils fileStorageUtils, AudioUtils audioUtils,
      CallRecListeners listeners) {
    return new SaveHelper(callStorage, recordingDbClient, fileStorageUtils, audioUtils, listeners);
  }
}
