/*
 * Builds KeyStorage objects from a Context provider. get and provideInstance create a new instance
 * on every call, while newKeyStorage takes the Context directly. create only wraps the provider
 * and builds nothing yet.
 */
package com.eltaria.handler.core.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeyStorage_Factory implements Factory<KeyStorage> {
  private final Provider<Context> contextProvider;

  public KeyStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public KeyStorage get() {
    return provideInstance(contextProvider);
  }

  public static KeyStorage provideInstance(Provider<Context> contextProvider) {
    return new KeyStorage(contextProvider.get());
  }

  public static KeyStorage_Factory create(Provider<Context> contextProvider) {
    return new KeyStorage_Factory(contextProvider);
  }

  public static KeyStorage newKeyStorage(Context context) {
    return new KeyStorage(context);
  }
}
