/*
 * Factory that builds WindowEventManager from four Providers. get() and provideInstance request
 * each dependency at construction time, and the class keeps no instance, so every get() builds a
 * new WindowEventManager.
 */
package id.caller.viewcaller.features.windows.data;

import android.content.Context;

import dagger.internal.Factory;

import id.caller.viewcaller.data.manager.PermissionsHelper;

import javax.inject.Provider;

public final class WindowEventManager_Factory implements Factory<WindowEventManager> {
  /**
   * One Provider per constructor parameter, matching WindowEventManager's parameter order.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PermissionsHelper> permissionsHelperProvider;

  private final Provider<WakeLockManager> wakeLockProvider;

  private final Provider<WindowsStorage> windowsSettingsProvider;

  public WindowEventManager_Factory(
      Provider<Context> contextProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<WakeLockManager> wakeLockProvider,
      Provider<WindowsStorage> windowsSettingsProvider) {
    this.contextProvider = contextProvider;
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.wakeLockProvider = wakeLockProvider;
    this.windowsSettingsProvider = windowsSettingsProvider;
  }

  @Override
  public WindowEventManager get() {
    return provideInstance(
        contextProvider, permissionsHelperProvider, wakeLockProvider, windowsSettingsProvider);
  }

  public static WindowEventManager provideInstance(
      Provider<Context> contextProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<WakeLockManager> wakeLockProvider,
      Provider<WindowsStorage> windowsSettingsProvider) {
    // Argument order must match WindowEventManager's constructor: context, permissions helper,
    // wake-lock manager, settings storage.
    return new WindowEventManager(
        contextProvider.get(),
        permissionsHelperProvider.get(),
        wakeLockProvider.get(),
        windowsSettingsProvider.get());
  }

  /**
   * Only stores the Providers; nothing is requested from them until get() is called.
   */
  public static WindowEventManager_Factory create(
      Provider<Context> contextProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<WakeLockManager> wakeLockProvider,
      Provider<WindowsStorage> windowsSettingsProvider) {
    return new WindowEventManager_Factory(
        contextProvider, permissionsHelperProvider, wakeLockProvider, windowsSettingsProvider);
  }

  /**
   * Builds directly from ready instances, bypassing the Providers.
   */
  public static WindowEventManager newWindowEventManager(
      Context context,
      PermissionsHelper permissionsHelper,
      WakeLockManager wakeLock,
      WindowsStorage windowsSettings) {
    return new WindowEventManager(context, permissionsHelper, wakeLock, windowsSettings);
  }
}
