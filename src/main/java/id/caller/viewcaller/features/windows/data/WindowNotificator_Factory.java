/*
 * Supplies WindowNotificator instances from a Context Provider; each get() builds a new one, whose
 * constructor reads its resources again.
 */
package id.caller.viewcaller.features.windows.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WindowNotificator_Factory implements Factory<WindowNotificator> {
  private final Provider<Context> contextProvider;

  public WindowNotificator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WindowNotificator get() {
    return provideInstance(contextProvider);
  }

  public static WindowNotificator provideInstance(Provider<Context> contextProvider) {
    return new WindowNotificator(contextProvider.get());
  }

  /**
   * Only stores the Provider; the Context is requested on get().
   */
  public static WindowNotificator_Factory create(Provider<Context> contextProvider) {
    return new WindowNotificator_Factory(contextProvider);
  }

  /**
   * Constructs directly from a ready Context without a Provider.
   */
  public static WindowNotificator newWindowNotificator(Context context) {
    return new WindowNotificator(context);
  }
}
