/*
 * Builds MediaRecMethod from a SaveHelper provider: get() resolves the provider and builds a new
 * instance on each call, create wraps a provider, and newMediaRecMethod takes a ready SaveHelper.
 */
package com.jalvolin.record.core.data.rec;

import com.jalvolin.record.core.data.save.SaveHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaRecMethod_Factory implements Factory<MediaRecMethod> {
  private final Provider<SaveHelper> saveHelperProvider;

  public MediaRecMethod_Factory(Provider<SaveHelper> saveHelperProvider) {
    this.saveHelperProvider = saveHelperProvider;
  }

  @Override
  public MediaRecMethod get() {
    return provideInstance(saveHelperProvider);
  }

  /**
   * Static path that resolves the provider once for each instance built.
   */
  public static MediaRecMethod provideInstance(Provider<SaveHelper> saveHelperProvider) {
    return new MediaRecMethod(saveHelperProvider.get());
  }

  public static MediaRecMethod_Factory create(Provider<SaveHelper> saveHelperProvider) {
    return new MediaRecMethod_Factory(saveHelperProvider);
  }

  public static MediaRecMethod newMediaRecMethod(SaveHelper saveHelper) {
    return new MediaRecMethod(saveHelper);
  }
}
