/*
 * Settings subcomponent with no modules of its own. Each getter returns the presenter for one
 * settings page (general, caller ID, customization, notifications, recorder), resolved from the
 * bindings of the enclosing graphs. A presenter scoped @Settings is created once per component
 * instance, so repeated getter calls on the same component return that one object.
 */
package id.caller.viewcaller.di.components;

import dagger.Subcomponent;

import id.caller.viewcaller.di.scopes.Settings;
import id.caller.viewcaller.features.settings.presentation.presenter.SettingsCallerIdPresenter;
import id.caller.viewcaller.features.settings.presentation.presenter.SettingsCustomizationPresenter;
import id.caller.viewcaller.features.settings.presentation.presenter.SettingsNotificationsPresenter;
import id.caller.viewcaller.features.settings.presentation.presenter.SettingsPresenter;
import id.caller.viewcaller.features.settings.presentation.presenter.SettingsRecorderPresenter;

/**
 * Dagger component for dependency injection in settings scope
 */
@Settings
@Subcomponent(modules = { })
public interface SettingsComponent {

    SettingsPresenter getSettingsPresenter();
    SettingsCallerIdPresenter getCallerIdPresenter();
    SettingsCustomizationPresenter getCustomizationPresenter();
    SettingsNotificationsPresenter getNotificationsPresenter();
    SettingsRecorderPresenter getRecorderPresenter();

}
