/*
 * Builds CallStorage objects from a Context provider. get and provideInstance create a new
 * instance on every call, while newCallStorage takes the Context directly. create only wraps the
 * provider and builds nothing yet.
 */
package com.eltaria.handler.core.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallStorage_Factory implements Factory<CallStorage> {
  private final Provider<Context> contextProvider;

  public CallStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CallStorage get() {
    return provideInstance(contextProvider);
  }

  public static CallStorage provideInstance(Provider<Context> contextProvider) {
    return new CallStorage(contextProvider.get());
  }

  public static CallStorage_Factory create(Provider<Context> contextProvider) {
    return new CallStorage_Factory(contextProvider);
  }

  public static CallStorage newCallStorage(Context context) {
    return new CallStorage(context);
  }
}
