/*
 * Implements BadDeviceDependenciesComponent by forwarding each BadDeviceDependencies method to one
 * of two source objects. View settings, dialog listener and lib settings come from the library
 * dependencies, and the context comes from the app dependencies. Nothing is cached: each call asks
 * the source again and rejects a null result with NullPointerException. The builder requires both
 * sources before build succeeds.
 */
package com.jalvolin.bad_device.di;

import android.content.Context;

import com.jalvolin.bad_device.api.BadDeviceAppDependencies;
import com.jalvolin.bad_device.api.BadDeviceLibDependencies;
import com.jalvolin.bad_device.core.data.api.BadDeviceDialogListener;
import com.jalvolin.bad_device.core.model.BadDeviceLibSettings;
import com.jalvolin.bad_device.core.model.BadDeviceViewSettings;

import dagger.internal.Preconditions;

public final class DaggerBadDeviceComponent_BadDeviceDependenciesComponent
    implements BadDeviceComponent.BadDeviceDependenciesComponent {
  private BadDeviceAppDependencies badDeviceAppDependencies;

  private BadDeviceLibDependencies badDeviceLibDependencies;

  private DaggerBadDeviceComponent_BadDeviceDependenciesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Both sources are stored as given; the builder has already refused null or missing values.
    this.badDeviceLibDependencies = builder.badDeviceLibDependencies;
    this.badDeviceAppDependencies = builder.badDeviceAppDependencies;
  }

  @Override
  public BadDeviceViewSettings viewSettings() {
    // Read on every call, so each call reflects whatever the library dependencies return at that
    // moment.
    return Preconditions.checkNotNull(badDeviceLibDependencies.viewSettings(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BadDeviceDialogListener dialogListener() {
    return Preconditions.checkNotNull(
        badDeviceLibDependencies.dialogListener(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BadDeviceLibSettings libSettings() {
    return Preconditions.checkNotNull(
        badDeviceLibDependencies.libSettings(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Context context() {
    // Only the context is taken from the app dependencies; every other value comes from the
    // library side.
    return Preconditions.checkNotNull(badDeviceAppDependencies.context(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    private BadDeviceAppDependencies badDeviceAppDependencies;

    private BadDeviceLibDependencies badDeviceLibDependencies;

    private Builder() {}

    public BadDeviceComponent.BadDeviceDependenciesComponent build() {
      // Library dependencies are checked first, so when both are missing the error names
      // BadDeviceLibDependencies.
      if (badDeviceLibDependencies == null) {
        throw new IllegalStateException(
            BadDeviceLibDependencies.class.getCanonicalName() + " must be set");
      }
      if (badDeviceAppDependencies == null) {
        throw new IllegalStateException(
            BadDeviceAppDependencies.class.getCanonicalName() + " must be set");
      }
      return new DaggerBadDeviceComponent_BadDeviceDependenciesComponent(this);
    }

    /**
     * Each setter rejects null immediately and returns the builder for chaining; calling it twice
     * keeps the last value.
     */
    public Builder badDeviceLibDependencies(BadDeviceLibDependencies badDeviceLibDependencies) {
      this.badDeviceLibDependencies = Preconditions.checkNotNull(badDeviceLibDependencies);
      return this;
    }

    public Builder badDeviceAppDependencies(BadDeviceAppDependencies badDeviceAppDependencies) {
      this.badDeviceAppDependencies = Preconditions.checkNotNull(badDeviceAppDependencies);
      return this;
    }
  }
}
