/*
 * Supplies CallEventsHandler instances from five providers: context, notificator, permissions
 * helper, record settings and window event manager. get() pulls the current value from each
 * provider and constructs a new handler. create() only stores the providers, and
 * newCallEventsHandler builds a handler directly from values that are already resolved.
 */
package id.caller.viewcaller.features.call_handler.data;

import android.content.Context;

import dagger.internal.Factory;

import id.caller.viewcaller.data.manager.PermissionsHelper;
import id.caller.viewcaller.features.call_recorder.data.RecordSettingsStorage;
import id.caller.viewcaller.features.windows.data.WindowEventManager;

import javax.inject.Provider;

public final class CallEventsHandler_Factory implements Factory<CallEventsHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<CallEventNotificator> notificatorProvider;

  private final Provider<PermissionsHelper> permissionsHelperProvider;

  private final Provider<RecordSettingsStorage> settingsProvider;

  private final Provider<WindowEventManager> windowEventManagerProvider;

  public CallEventsHandler_Factory(
      Provider<Context> contextProvider,
      Provider<CallEventNotificator> notificatorProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<RecordSettingsStorage> settingsProvider,
      Provider<WindowEventManager> windowEventManagerProvider) {
    this.contextProvider = contextProvider;
    this.notificatorProvider = notificatorProvider;
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.settingsProvider = settingsProvider;
    this.windowEventManagerProvider = windowEventManagerProvider;
  }

  /**
   * Each call builds a separate handler, so recordStarted is not shared between instances made
   * here; keeping one instance is up to whatever wraps this factory.
   */
  @Override
  public CallEventsHandler get() {
    return provideInstance(
        contextProvider,
        notificatorProvider,
        permissionsHelperProvider,
        settingsProvider,
        windowEventManagerProvider);
  }

  /**
   * The providers are read in constructor order, and each one is asked for a value once per
   * instance.
   */
  public static CallEventsHandler provideInstance(
      Provider<Context> contextProvider,
      Provider<CallEventNotificator> notificatorProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<RecordSettingsStorage> settingsProvider,
      Provider<WindowEventManager> windowEventManagerProvider) {
    return new CallEventsHandler(
        contextProvider.get(),
        notificatorProvider.get(),
        permissionsHelperProvider.get(),
        settingsProvider.get(),
        windowEventManagerProvider.get());
  }

  /**
   * Stores the providers without resolving them; resolution happens only in get() or
   * provideInstance.
   */
  public static CallEventsHandler_Factory create(
      Provider<Context> contextProvider,
      Provider<CallEventNotificator> notificatorProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<RecordSettingsStorage> settingsProvider,
      Provider<WindowEventManager> windowEventManagerProvider) {
    return new CallEventsHandler_Factory(
        contextProvider,
        notificatorProvider,
        permissionsHelperProvider,
        settingsProvider,
        windowEventManagerProvider);
  }

  /** Proxies {@link CallEventsHandler#CallEventsHandler} */
  public static CallEventsHandler newCallEventsHandler(
      Context context,
      CallEventNotificator notificator,
      PermissionsHelper permissionChecker,
      RecordSettingsStorage settings,
      WindowEventManager windowEventManager) {
    // The permissionChecker argument becomes the handler's permissionsHelper field.
    return new CallEventsHandler(context, notificator, permissionChecker, settings, windowEventManager);
  }
}
