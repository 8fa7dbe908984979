/*
 * Implements CallRecorderComponent by wiring chains of providers over one CallRecorderDependencies
 * instance. The Builder requires that instance, and the constructor runs initialize. initialize
 * wraps each outside value in a small adapter that calls the matching dependency method and
 * rejects null. It then composes factories for storage, utilities, saving, both recording methods,
 * the Recorder and the service starter. Most internal objects are wrapped in DoubleCheck, so each
 * is created once per component on its first get and reused afterwards. recorderStarter and inject
 * are the two entry points. inject places the Recorder, notificator, storage, service config and
 * listener wrapper into an AudioRecordService.
 */
package com.jalvolin.record.di;

import android.content.Context;

import com.jalvolin.record.core.RecordingHelper;
import com.jalvolin.record.core.data.CallRecListeners;
import com.jalvolin.record.core.data.CallRecListeners_Factory;
import com.jalvolin.record.core.data.CallRecNotificator;
import com.jalvolin.record.core.data.CallRecNotificator_Factory;
import com.jalvolin.record.core.data.api.PhotoProvider;
import com.jalvolin.record.core.data.api.RecordSettingsProvider;
import com.jalvolin.record.core.data.api.RecorderStarter;
import com.jalvolin.record.core.data.api.RecordingDbClient;
import com.jalvolin.record.core.data.api.RecordingListener;
import com.jalvolin.record.core.data.rec.AudioRecMethod;
import com.jalvolin.record.core.data.rec.AudioRecMethod_Factory;
import com.jalvolin.record.core.data.rec.MediaRecMethod;
import com.jalvolin.record.core.data.rec.MediaRecMethod_Factory;
import com.jalvolin.record.core.data.rec.Recorder;
import com.jalvolin.record.core.data.rec.Recorder_Factory;
import com.jalvolin.record.core.data.save.AudioRecSaveProcessor;
import com.jalvolin.record.core.data.save.AudioRecSaveProcessor_Factory;
import com.jalvolin.record.core.data.save.CallRecStorage;
import com.jalvolin.record.core.data.save.CallRecStorage_Factory;
import com.jalvolin.record.core.data.save.SaveHelper;
import com.jalvolin.record.core.data.save.SaveHelper_Factory;
import com.jalvolin.record.core.data.service.AudioRecordService;
import com.jalvolin.record.core.data.service.AudioRecordService_MembersInjector;
import com.jalvolin.record.core.data.service.RecordServiceStarter;
import com.jalvolin.record.core.data.service.RecordServiceStarter_Factory;
import com.jalvolin.record.core.models.configs.RecordFileStorageConfig;
import com.jalvolin.record.core.models.configs.RecordNotificationsConfig;
import com.jalvolin.record.core.models.configs.RecordSaveConfig;
import com.jalvolin.record.core.util.AudioUtils;
import com.jalvolin.record.core.util.AudioUtils_Factory;
import com.jalvolin.record.core.util.FileStorageUtils;
import com.jalvolin.record.core.util.FileStorageUtils_Factory;
import com.jalvolin.record.core.util.TimeUtils;
import com.jalvolin.record.core.util.TimeUtils_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCallRecorderComponent extends CallRecorderComponent {
  private Provider<MediaRecMethod> mediaRecMethodProvider;

  private Provider<Recorder> recorderProvider;

  private Provider<RecordServiceStarter> recordServiceStarterProvider;

  private Provider<TimeUtils> timeUtilsProvider;

  private Provider<SaveHelper> saveHelperProvider;

  private Provider<CallRecListeners> callRecListenersProvider;

  // Adapters like this one call the dependency method on every get without caching. Caching
  // happens only in the DoubleCheck providers that consume them.
  private com_jalvolin_record_di_CallRecorderDependencies_recordingHelper recordingHelperProvider;

  private Provider<CallRecStorage> callRecStorageProvider;

  private com_jalvolin_record_di_CallRecorderDependencies_recDbClient recDbClientProvider;

  private Provider<FileStorageUtils> fileStorageUtilsProvider;

  private Provider<AudioRecMethod> audioRecMethodProvider;

  private Provider<AudioUtils> audioUtilsProvider;

  private com_jalvolin_record_di_CallRecorderDependencies_recListeners recListenersProvider;

  private Provider<AudioRecSaveProcessor> audioRecSaveProcessorProvider;

  // Only injectAudioRecordService reads this field, to fetch serviceConfig, which has no provider
  // of its own.
  private CallRecorderDependencies callRecorderDependencies;

  private com_jalvolin_record_di_CallRecorderDependencies_settingsConfig settingsConfigProvider;

  private com_jalvolin_record_di_CallRecorderDependencies_context contextProvider;

  private com_jalvolin_record_di_CallRecorderDependencies_photoProvider photoProvider;

  private com_jalvolin_record_di_CallRecorderDependencies_saveConfig saveConfigProvider;

  private com_jalvolin_record_di_CallRecorderDependencies_fileStorageConfig fileStorageConfigProvider;

  private com_jalvolin_record_di_CallRecorderDependencies_notificationsConfig notificationsConfigProvider;

  // Only inject reaches this provider; recorderStarter never builds the notificator.
  private Provider<CallRecNotificator> callRecNotificatorProvider;

  // Private, so instances come only from Builder.build, which has already checked that the
  // dependencies were set.
  private DaggerCallRecorderComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters. Each create call receives the field's current value, so every adapter or
  // provider must be assigned before the factory that takes it. Moving a line above its inputs
  // would hand that factory a null provider.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.contextProvider = new com_jalvolin_record_di_CallRecorderDependencies_context(builder.callRecorderDependencies);
    this.saveConfigProvider = new com_jalvolin_record_di_CallRecorderDependencies_saveConfig(builder.callRecorderDependencies);
    // Storage gets the context and save config. DoubleCheck makes it one shared instance, and that
    // same instance goes to the service starter and is injected into the service.
    this.callRecStorageProvider = DoubleCheck.provider(CallRecStorage_Factory.create(contextProvider, saveConfigProvider));
    this.recDbClientProvider = new com_jalvolin_record_di_CallRecorderDependencies_recDbClient(builder.callRecorderDependencies);
    this.fileStorageConfigProvider = new com_jalvolin_record_di_CallRecorderDependencies_fileStorageConfig(builder.callRecorderDependencies);
    // File utilities need only the file storage config; audio utilities on the next line need only
    // the context.
    this.fileStorageUtilsProvider = DoubleCheck.provider(FileStorageUtils_Factory.create(fileStorageConfigProvider));
    this.audioUtilsProvider = DoubleCheck.provider(AudioUtils_Factory.create(contextProvider));
    this.recListenersProvider = new com_jalvolin_record_di_CallRecorderDependencies_recListeners(builder.callRecorderDependencies);
    // The listener set is wrapped once, and the same CallRecListeners goes to SaveHelper and is
    // injected into the service.
    this.callRecListenersProvider = DoubleCheck.provider(CallRecListeners_Factory.create(recListenersProvider));
    // SaveHelper combines storage, the database client, file and audio utilities, and the listener
    // wrapper. Both the save processor and MediaRecMethod receive this single instance, so both
    // save paths share one helper.
    this.saveHelperProvider = DoubleCheck.provider(SaveHelper_Factory.create(callRecStorageProvider, recDbClientProvider, fileStorageUtilsProvider, audioUtilsProvider, callRecListenersProvider));
    // The save processor depends on nothing but SaveHelper.
    this.audioRecSaveProcessorProvider = DoubleCheck.provider(AudioRecSaveProcessor_Factory.create(saveHelperProvider));
    this.recordingHelperProvider = new com_jalvolin_record_di_CallRecorderDependencies_recordingHelper(builder.callRecorderDependencies);
    // AudioRecMethod saves through the processor built above and also needs the recording helper
    // and the context.
    this.audioRecMethodProvider = DoubleCheck.provider(AudioRecMethod_Factory.create(audioRecSaveProcessorProvider, recordingHelperProvider, contextProvider));
    // MediaRecMethod uses SaveHelper directly rather than the save processor.
    this.mediaRecMethodProvider = DoubleCheck.provider(MediaRecMethod_Factory.create(saveHelperProvider));
    // TimeUtils takes no inputs.
    this.timeUtilsProvider = DoubleCheck.provider(TimeUtils_Factory.create());
    this.settingsConfigProvider = new com_jalvolin_record_di_CallRecorderDependencies_settingsConfig(builder.callRecorderDependencies);
    // Recorder is built from both recording methods, the time utilities and the settings provider.
    // This one instance is what inject places in the service and what the starter receives.
    this.recorderProvider = DoubleCheck.provider(Recorder_Factory.create(audioRecMethodProvider, mediaRecMethodProvider, timeUtilsProvider, settingsConfigProvider));
    // The starter shares the scoped storage and Recorder instances with any service injected
    // later.
    this.recordServiceStarterProvider = DoubleCheck.provider(RecordServiceStarter_Factory.create(contextProvider, callRecStorageProvider, (Provider) recorderProvider));
    this.photoProvider = new com_jalvolin_record_di_CallRecorderDependencies_photoProvider(builder.callRecorderDependencies);
    this.notificationsConfigProvider = new com_jalvolin_record_di_CallRecorderDependencies_notificationsConfig(builder.callRecorderDependencies);
    // The notificator takes the context, the photo provider and the notification config.
    this.callRecNotificatorProvider = DoubleCheck.provider(CallRecNotificator_Factory.create(contextProvider, photoProvider, notificationsConfigProvider));
    // Stored last; only inject reads it.
    this.callRecorderDependencies = builder.callRecorderDependencies;
  }

  // Each call returns the same RecordServiceStarter, created on the first call.
  @Override
  public RecorderStarter recorderStarter() {
    return recordServiceStarterProvider.get();
  }

  @Override
  public void inject(AudioRecordService service) {
    injectAudioRecordService(service);
  }

  // Each call fetches the scoped instances, so services injected one after another share one
  // Recorder, notificator, storage and listener wrapper. serviceConfig is read again from the
  // dependencies on every injection.
  private AudioRecordService injectAudioRecordService(AudioRecordService instance) {
    AudioRecordService_MembersInjector.injectRecorder(instance, recorderProvider.get());
    AudioRecordService_MembersInjector.injectCallRecNotificator(instance, callRecNotificatorProvider.get());
    AudioRecordService_MembersInjector.injectStorage(instance, callRecStorageProvider.get());
    // Preconditions.checkNotNull throws NullPointerException with this message when serviceConfig
    // returns null.
    AudioRecordService_MembersInjector.injectConfig(instance, Preconditions.checkNotNull(callRecorderDependencies.serviceConfig(), "Cannot return null from a non-@Nullable component method"));
    AudioRecordService_MembersInjector.injectListeners(instance, callRecListenersProvider.get());
    return instance;
  }

  // Adapts one dependency method to Provider; the remaining nested classes follow the same pattern
  // for other values. The context adapter feeds storage, audio utilities, AudioRecMethod, the
  // starter and the notificator.
  private static class com_jalvolin_record_di_CallRecorderDependencies_context implements Provider<Context> {
    private final CallRecorderDependencies callRecorderDependencies;

    com_jalvolin_record_di_CallRecorderDependencies_context(CallRecorderDependencies callRecorderDependencies) {
      this.callRecorderDependencies = callRecorderDependencies;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(callRecorderDependencies.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Used only by CallRecNotificator.
  private static class com_jalvolin_record_di_CallRecorderDependencies_notificationsConfig implements Provider<RecordNotificationsConfig> {
    private final CallRecorderDependencies callRecorderDependencies;

    com_jalvolin_record_di_CallRecorderDependencies_notificationsConfig(CallRecorderDependencies callRecorderDependencies) {
      this.callRecorderDependencies = callRecorderDependencies;
    }

    @Override
    public RecordNotificationsConfig get() {
      return Preconditions.checkNotNull(callRecorderDependencies.notificationsConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Used only by CallRecNotificator.
  private static class com_jalvolin_record_di_CallRecorderDependencies_photoProvider implements Provider<PhotoProvider> {
    private final CallRecorderDependencies callRecorderDependencies;

    com_jalvolin_record_di_CallRecorderDependencies_photoProvider(CallRecorderDependencies callRecorderDependencies) {
      this.callRecorderDependencies = callRecorderDependencies;
    }

    @Override
    public PhotoProvider get() {
      return Preconditions.checkNotNull(callRecorderDependencies.photoProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Used only by CallRecStorage.
  private static class com_jalvolin_record_di_CallRecorderDependencies_saveConfig implements Provider<RecordSaveConfig> {
    private final CallRecorderDependencies callRecorderDependencies;

    com_jalvolin_record_di_CallRecorderDependencies_saveConfig(CallRecorderDependencies callRecorderDependencies) {
      this.callRecorderDependencies = callRecorderDependencies;
    }

    @Override
    public RecordSaveConfig get() {
      return Preconditions.checkNotNull(callRecorderDependencies.saveConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Used only by FileStorageUtils.
  private static class com_jalvolin_record_di_CallRecorderDependencies_fileStorageConfig implements Provider<RecordFileStorageConfig> {
    private final CallRecorderDependencies callRecorderDependencies;

    com_jalvolin_record_di_CallRecorderDependencies_fileStorageConfig(CallRecorderDependencies callRecorderDependencies) {
      this.callRecorderDependencies = callRecorderDependencies;
    }

    @Override
    public RecordFileStorageConfig get() {
      return Preconditions.checkNotNull(callRecorderDependencies.fileStorageConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Used only by AudioRecMethod.
  private static class com_jalvolin_record_di_CallRecorderDependencies_recordingHelper implements Provider<RecordingHelper> {
    private final CallRecorderDependencies callRecorderDependencies;

    com_jalvolin_record_di_CallRecorderDependencies_recordingHelper(CallRecorderDependencies callRecorderDependencies) {
      this.callRecorderDependencies = callRecorderDependencies;
    }

    @Override
    public RecordingHelper get() {
      return Preconditions.checkNotNull(callRecorderDependencies.recordingHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Used only by Recorder.
  private static class com_jalvolin_record_di_CallRecorderDependencies_settingsConfig implements Provider<RecordSettingsProvider> {
    private final CallRecorderDependencies callRecorderDependencies;

    com_jalvolin_record_di_CallRecorderDependencies_settingsConfig(CallRecorderDependencies callRecorderDependencies) {
      this.callRecorderDependencies = callRecorderDependencies;
    }

    @Override
    public RecordSettingsProvider get() {
      return Preconditions.checkNotNull(callRecorderDependencies.settingsConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Used only by SaveHelper.
  private static class com_jalvolin_record_di_CallRecorderDependencies_recDbClient implements Provider<RecordingDbClient> {
    private final CallRecorderDependencies callRecorderDependencies;

    com_jalvolin_record_di_CallRecorderDependencies_recDbClient(CallRecorderDependencies callRecorderDependencies) {
      this.callRecorderDependencies = callRecorderDependencies;
    }

    @Override
    public RecordingDbClient get() {
      return Preconditions.checkNotNull(callRecorderDependencies.recDbClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // A null set throws here, so an app with no listeners must supply an empty set.
  private static class com_jalvolin_record_di_CallRecorderDependencies_recListeners implements Provider<Set<RecordingListener>> {
    private final CallRecorderDependencies callRecorderDependencies;

    com_jalvolin_record_di_CallRecorderDependencies_recListeners(CallRecorderDependencies callRecorderDependencies) {
      this.callRecorderDependencies = callRecorderDependencies;
    }

    @Override
    public Set<RecordingListener> get() {
      return Preconditions.checkNotNull(callRecorderDependencies.recListeners(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Takes exactly one input. The setter rejects null immediately, and build throws
  // IllegalStateException if the setter was never called.
  public static final class Builder {
    private CallRecorderDependencies callRecorderDependencies;

    private Builder() {
    }

    /**
     * initAndGet calls this only on the first initialization.
     */
    public CallRecorderComponent build() {
      if (callRecorderDependencies == null) {
        throw new IllegalStateException(CallRecorderDependencies.class.getCanonicalName() + " must be set");
      }
      return new DaggerCallRecorderComponent(this);
    }

    public Builder callRecorderDependencies(CallRecorderDependencies callRecorderDependencies) {
      this.callRecorderDependencies = Preconditions.checkNotNull(callRecorderDependencies);
      return this;
    }
  }
}
