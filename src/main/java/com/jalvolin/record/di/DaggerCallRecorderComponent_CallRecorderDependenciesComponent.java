/*
 * Builds a CallRecorderDependencies from five separate API objects, in the form the recording
 * component's Builder accepts. The Builder stores each API, build checks that all five were set,
 * and initialize copies them into fields. Every accessor forwards to one API and rejects a null
 * result with NullPointerException, except recordingHelper. recordingHelper comes from a
 * DoubleCheck-wrapped factory, so this component creates and keeps its own single RecordingHelper.
 * Forwarding accessors call the API again on each use; nothing forwarded is cached here.
 */
package com.jalvolin.record.di;

import android.content.Context;

import com.jalvolin.record.api.CallRecAppDependencies;
import com.jalvolin.record.api.CallRecConfigProviderApi;
import com.jalvolin.record.api.CallRecDatabaseApi;
import com.jalvolin.record.api.CallRecListenersApi;
import com.jalvolin.record.api.CallRecPhotoApi;
import com.jalvolin.record.core.RecordingHelper;
import com.jalvolin.record.core.RecordingHelper_Factory;
import com.jalvolin.record.core.data.api.PhotoProvider;
import com.jalvolin.record.core.data.api.RecordSettingsProvider;
import com.jalvolin.record.core.data.api.RecordingDbClient;
import com.jalvolin.record.core.data.api.RecordingListener;
import com.jalvolin.record.core.models.configs.RecordFileStorageConfig;
import com.jalvolin.record.core.models.configs.RecordNotificationsConfig;
import com.jalvolin.record.core.models.configs.RecordSaveConfig;
import com.jalvolin.record.core.models.configs.RecordServiceConfig;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCallRecorderComponent_CallRecorderDependenciesComponent implements CallRecorderComponent.CallRecorderDependenciesComponent {
  private CallRecDatabaseApi callRecDatabaseApi;

  private CallRecAppDependencies callRecAppDependencies;

  private CallRecConfigProviderApi callRecConfigProviderApi;

  private CallRecListenersApi callRecListenersApi;

  private CallRecPhotoApi callRecPhotoApi;

  // The only value created here rather than forwarded from an API.
  private Provider<RecordingHelper> recordingHelperProvider;

  private DaggerCallRecorderComponent_CallRecorderDependenciesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.callRecAppDependencies = builder.callRecAppDependencies;
    this.callRecConfigProviderApi = builder.callRecConfigProviderApi;
    this.callRecListenersApi = builder.callRecListenersApi;
    this.callRecPhotoApi = builder.callRecPhotoApi;
    this.callRecDatabaseApi = builder.callRecDatabaseApi;
    this.recordingHelperProvider = DoubleCheck.provider(RecordingHelper_Factory.create());
  }

  @Override
  public Context context() {
    // The context comes from CallRecAppDependencies, while all configuration accessors below
    // forward to CallRecConfigProviderApi.
    return Preconditions.checkNotNull(callRecAppDependencies.context(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RecordingDbClient recDbClient() {
    return Preconditions.checkNotNull(callRecDatabaseApi.recDbClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RecordFileStorageConfig fileStorageConfig() {
    return Preconditions.checkNotNull(callRecConfigProviderApi.fileStorageConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RecordNotificationsConfig notificationsConfig() {
    return Preconditions.checkNotNull(callRecConfigProviderApi.notificationsConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RecordServiceConfig serviceConfig() {
    // The recording component reads this value directly during inject, on every injection, rather
    // than through a provider.
    return Preconditions.checkNotNull(callRecConfigProviderApi.serviceConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RecordSaveConfig saveConfig() {
    return Preconditions.checkNotNull(callRecConfigProviderApi.saveConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RecordSettingsProvider settingsConfig() {
    // Forwards to the config API's recSettingsConfig method.
    return Preconditions.checkNotNull(callRecConfigProviderApi.recSettingsConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Set<RecordingListener> recListeners() {
    // Forwards to the listeners API's recListener, which supplies the whole set; an empty set
    // passes, null throws.
    return Preconditions.checkNotNull(callRecListenersApi.recListener(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PhotoProvider photoProvider() {
    return Preconditions.checkNotNull(callRecPhotoApi.photoProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RecordingHelper recordingHelper() {
    // Returns the same RecordingHelper on every call, created on the first one.
    return recordingHelperProvider.get();
  }

  public static final class Builder {
    private CallRecDatabaseApi callRecDatabaseApi;

    private CallRecAppDependencies callRecAppDependencies;

    private CallRecConfigProviderApi callRecConfigProviderApi;

    private CallRecListenersApi callRecListenersApi;

    private CallRecPhotoApi callRecPhotoApi;

    private Builder() {
    }

    /**
     * Checks the five APIs in a fixed order and reports only the first one missing. The setters
     * already reject null, so these checks only catch a setter that was never called.
     */
    public CallRecorderComponent.CallRecorderDependenciesComponent build() {
      if (callRecDatabaseApi == null) {
        throw new IllegalStateException(CallRecDatabaseApi.class.getCanonicalName() + " must be set");
      }
      if (callRecConfigProviderApi == null) {
        throw new IllegalStateException(CallRecConfigProviderApi.class.getCanonicalName() + " must be set");
      }
      if (callRecListenersApi == null) {
        throw new IllegalStateException(CallRecListenersApi.class.getCanonicalName() + " must be set");
      }
      if (callRecPhotoApi == null) {
        throw new IllegalStateException(CallRecPhotoApi.class.getCanonicalName() + " must be set");
      }
      if (callRecAppDependencies == null) {
        throw new IllegalStateException(CallRecAppDependencies.class.getCanonicalName() + " must be set");
      }
      return new DaggerCallRecorderComponent_CallRecorderDependenciesComponent(this);
    }

    /**
     * Each setter returns the Builder for chaining and throws at once on null, before build runs.
     */
    public Builder callRecDatabaseApi(CallRecDatabaseApi callRecDatabaseApi) {
      this.callRecDatabaseApi = Preconditions.checkNotNull(callRecDatabaseApi);
      return this;
    }

    public Builder callRecConfigProviderApi(CallRecConfigProviderApi callRecConfigProviderApi) {
      this.callRecConfigProviderApi = Preconditions.checkNotNull(callRecConfigProviderApi);
      return this;
    }

    public Builder callRecListenersApi(CallRecListenersApi callRecListenersApi) {
      this.callRecListenersApi = Preconditions.checkNotNull(callRecListenersApi);
      return this;
    }

    public Builder callRecPhotoApi(CallRecPhotoApi callRecPhotoApi) {
      this.callRecPhotoApi = Preconditions.checkNotNull(callRecPhotoApi);
      return this;
    }

    public Builder callRecAppDependencies(CallRecAppDependencies callRecAppDependencies) {
      this.callRecAppDependencies = Preconditions.checkNotNull(callRecAppDependencies);
      return this;
    }
  }
}
