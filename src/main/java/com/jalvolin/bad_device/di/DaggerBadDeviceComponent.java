/*
 * Builds the object graph behind BadDeviceComponent from one BadDeviceDependencies object.
 * Storage, repository and text utilities are each wrapped in DoubleCheck, so each is created
 * lazily once and shared for this component's life. Context and lib settings are read from the
 * dependencies when storage or the repository is first built. dialog() and fragment injection both
 * draw from the same repository provider, so the dialog API and the fragment see one repository.
 */
package com.jalvolin.bad_device.di;

import android.content.Context;

import com.jalvolin.bad_device.core.TextUtils;
import com.jalvolin.bad_device.core.TextUtils_Factory;
import com.jalvolin.bad_device.core.data.BadDeviceRepository;
import com.jalvolin.bad_device.core.data.BadDeviceRepository_Factory;
import com.jalvolin.bad_device.core.data.BadDeviceStorage;
import com.jalvolin.bad_device.core.data.BadDeviceStorage_Factory;
import com.jalvolin.bad_device.core.data.api.BadDeviceDialog;
import com.jalvolin.bad_device.core.model.BadDeviceLibSettings;
import com.jalvolin.bad_device.core.presentation.BadDeviceDialogFragment;
import com.jalvolin.bad_device.core.presentation.BadDeviceDialogFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBadDeviceComponent extends BadDeviceComponent {
  private ContextProvider contextProvider;

  private Provider<BadDeviceStorage> badDeviceStorageProvider;

  private LibSettingsProvider libSettingsProvider;

  private Provider<BadDeviceRepository> badDeviceRepositoryProvider;

  private BadDeviceDependencies badDeviceDependencies;

  private Provider<TextUtils> textUtilsProvider;

  private DaggerBadDeviceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.contextProvider = new ContextProvider(builder.badDeviceDependencies);
    // Storage is built from the context provider on the first get and then cached.
    this.badDeviceStorageProvider =
        DoubleCheck.provider(BadDeviceStorage_Factory.create(contextProvider));
    this.libSettingsProvider = new LibSettingsProvider(builder.badDeviceDependencies);
    // The repository needs storage and lib settings; DoubleCheck makes dialog() and every injected
    // fragment receive the same instance.
    this.badDeviceRepositoryProvider =
        DoubleCheck.provider(
            BadDeviceRepository_Factory.create(badDeviceStorageProvider, libSettingsProvider));
    // Kept directly because view settings and the listener are read from it on each injection
    // rather than cached.
    this.badDeviceDependencies = builder.badDeviceDependencies;
    this.textUtilsProvider = DoubleCheck.provider(TextUtils_Factory.create());
  }

  @Override
  public BadDeviceDialog dialog() {
    // Returned as BadDeviceDialog because the module binds the repository to that interface.
    return badDeviceRepositoryProvider.get();
  }

  @Override
  public void inject(BadDeviceDialogFragment dialogFragment) {
    injectBadDeviceDialogFragment(dialogFragment);
  }

  private BadDeviceDialogFragment injectBadDeviceDialogFragment(
      BadDeviceDialogFragment instance) {
    // Fields are set in this order: view settings, repository, listener, text utilities; a null
    // view settings or listener throws NullPointerException here.
    BadDeviceDialogFragment_MembersInjector.injectViewSettings(
        instance,
        Preconditions.checkNotNull(badDeviceDependencies.viewSettings(), "Cannot return null from a non-@Nullable component method"));
    BadDeviceDialogFragment_MembersInjector.injectRepository(
        instance, badDeviceRepositoryProvider.get());
    BadDeviceDialogFragment_MembersInjector.injectListener(
        instance,
        Preconditions.checkNotNull(badDeviceDependencies.dialogListener(), "Cannot return null from a non-@Nullable component method"));
    BadDeviceDialogFragment_MembersInjector.injectTextUtils(instance, textUtilsProvider.get());
    return instance;
  }

  public static final class Builder {
    private BadDeviceDependencies badDeviceDependencies;

    private Builder() {}

    public BadDeviceComponent build() {
      // Calling build() without a prior badDeviceDependencies(..) call throws
      // IllegalStateException; passing null to that setter throws NullPointerException at once.
      if (badDeviceDependencies == null) {
        throw new IllegalStateException(
            BadDeviceDependencies.class.getCanonicalName() + " must be set");
      }
      return new DaggerBadDeviceComponent(this);
    }

    public Builder badDeviceDependencies(BadDeviceDependencies badDeviceDependencies) {
      this.badDeviceDependencies = Preconditions.checkNotNull(badDeviceDependencies);
      return this;
    }
  }

  /**
   * Defers reading the context until storage is first created, and turns a null context into a
   * NullPointerException.
   */
  private static class ContextProvider implements Provider<Context> {
    private final BadDeviceDependencies badDeviceDependencies;

    ContextProvider(BadDeviceDependencies badDeviceDependencies) {
      this.badDeviceDependencies = badDeviceDependencies;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(badDeviceDependencies.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same deferred, null-checked read for the lib settings the repository is built with.
   */
  private static class LibSettingsProvider implements Provider<BadDeviceLibSettings> {
    private final BadDeviceDependencies badDeviceDependencies;

    LibSettingsProvider(BadDeviceDependencies badDeviceDependencies) {
      this.badDeviceDependencies = badDeviceDependencies;
    }

    @Override
    public BadDeviceLibSettings get() {
      return Preconditions.checkNotNull(badDeviceDependencies.libSettings(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
