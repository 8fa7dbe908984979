/*
 * Dagger factory that builds a new ImagesUtils from the Context returned by the provider each time
 * get or provideInstance runs. create wraps a provider, and newImagesUtils takes a Context
 * directly.
 */
package id.caller.viewcaller.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImagesUtils_Factory implements Factory<ImagesUtils> {
  private final Provider<Context> contextProvider;

  public ImagesUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImagesUtils get() {
    return provideInstance(contextProvider);
  }

  public static ImagesUtils provideInstance(Provider<Context> contextProvider) {
    return new ImagesUtils(contextProvider.get());
  }

  public static ImagesUtils_Factory create(Provider<Context> contextProvider) {
    return new ImagesUtils_Factory(contextProvider);
  }

  public static ImagesUtils newImagesUtils(Context context) {
    return new ImagesUtils(context);
  }
}
