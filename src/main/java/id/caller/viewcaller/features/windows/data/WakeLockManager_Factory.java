/*
 * A Dagger factory that builds a new WakeLockManager from the Context provider on every get and
 * keeps no instance itself. create wraps a provider, and newWakeLockManager builds straight from a
 * given context.
 */
package id.caller.viewcaller.features.windows.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WakeLockManager_Factory implements Factory<WakeLockManager> {
  private final Provider<Context> contextProvider;

  public WakeLockManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WakeLockManager get() {
    return provideInstance(contextProvider);
  }

  public static WakeLockManager provideInstance(Provider<Context> contextProvider) {
    // The provider is read on each call, so each call yields a separate manager.
    return new WakeLockManager(contextProvider.get());
  }

  public static WakeLockManager_Factory create(Provider<Context> contextProvider) {
    return new WakeLockManager_Factory(contextProvider);
  }

  public static WakeLockManager newWakeLockManager(Context context) {
    return new WakeLockManager(context);
  }
}
