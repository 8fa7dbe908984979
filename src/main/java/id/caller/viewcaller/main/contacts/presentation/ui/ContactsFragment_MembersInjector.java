/*
 * Copies three dependencies into a ContactsFragment's fields from Dagger providers. injectMembers
 * asks each provider for one instance per call, in the order settings, analytics, menu utils. It
 * passes each one to a static setter that assigns the field directly, so those fields must be
 * visible within this package. The static setters can also be called on their own to set a single
 * field.
 */
package id.caller.viewcaller.main.contacts.presentation.ui;

import dagger.MembersInjector;

import id.caller.viewcaller.data.analytics.AnalyticsCenter;
import id.caller.viewcaller.data.local.SettingsStorage;
import id.caller.viewcaller.util.RowMenuUtils;

import javax.inject.Provider;

public final class ContactsFragment_MembersInjector implements MembersInjector<ContactsFragment> {
  private final Provider<SettingsStorage> settingsProvider;

  private final Provider<AnalyticsCenter> analyticsProvider;

  private final Provider<RowMenuUtils> menuUtilsProvider;

  public ContactsFragment_MembersInjector(Provider<SettingsStorage> settingsProvider,
      Provider<AnalyticsCenter> analyticsProvider, Provider<RowMenuUtils> menuUtilsProvider) {
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.menuUtilsProvider = menuUtilsProvider;
  }

  public static MembersInjector<ContactsFragment> create(
      Provider<SettingsStorage> settingsProvider, Provider<AnalyticsCenter> analyticsProvider,
      Provider<RowMenuUtils> menuUtilsProvider) {
    return new ContactsFragment_MembersInjector(settingsProvider, analyticsProvider, menuUtilsProvider);
  }

  @Override
  public void injectMembers(ContactsFragment instance) {
    // Each get() runs once per injection, so whether fragments share an instance depends on how
    // the binding is scoped.
    injectSettings(instance, settingsProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectMenuUtils(instance, menuUtilsProvider.get());
  }

  public static void injectSettings(ContactsFragment instance, SettingsStorage settings) {
    instance.settings = settings;
  }

  public static void injectAnalytics(ContactsFragment instance, AnalyticsCenter analytics) {
    instance.analytics = analytics;
  }

  public static void injectMenuUtils(ContactsFragment instance, RowMenuUtils menuUtils) {
    instance.menuUtils = menuUtils;
  }
}
