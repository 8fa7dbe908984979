/*
 * Fills the four @Inject fields of a BaseActivity from providers. injectMembers calls get() on
 * each provider once per call, in the order holder, permissions helper, events storage, settings,
 * and hands each result to a static setter that assigns the field directly. The setters can also
 * be called alone to set one field, and they compile only because the class shares BaseActivity's
 * package, where the package-private settings field is visible.
 */
package id.caller.viewcaller.base.activities;

import dagger.MembersInjector;

import id.caller.viewcaller.data.local.EventsStorage;
import id.caller.viewcaller.data.local.SettingsStorage;
import id.caller.viewcaller.data.manager.PermissionsHelper;

import javax.inject.Provider;

import ru.terrakok.cicerone.NavigatorHolder;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<PermissionsHelper> permissionsHelperProvider;

  private final Provider<EventsStorage> eventsStorageProvider;

  private final Provider<SettingsStorage> settingsProvider;

  public BaseActivity_MembersInjector(
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<EventsStorage> eventsStorageProvider,
      Provider<SettingsStorage> settingsProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.eventsStorageProvider = eventsStorageProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Same as the constructor; the providers are kept for every later injectMembers call.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<EventsStorage> eventsStorageProvider,
      Provider<SettingsStorage> settingsProvider) {
    return new BaseActivity_MembersInjector(
        navigatorHolderProvider, permissionsHelperProvider, eventsStorageProvider, settingsProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Each call asks the providers again, so whether the activity gets shared or new instances
    // depends on the providers' scopes.
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
    injectPermissionsHelper(instance, permissionsHelperProvider.get());
    injectEventsStorage(instance, eventsStorageProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectNavigatorHolder(
      BaseActivity instance, NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }

  public static void injectPermissionsHelper(
      BaseActivity instance, PermissionsHelper permissionsHelper) {
    instance.permissionsHelper = permissionsHelper;
  }

  public static void injectEventsStorage(
      BaseActivity instance, EventsStorage eventsStorage) {
    instance.eventsStorage = eventsStorage;
  }

  public static void injectSettings(
      BaseActivity instance, SettingsStorage settings) {
    instance.settings = settings;
  }
}
