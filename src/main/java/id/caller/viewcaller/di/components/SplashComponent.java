/*
 * Splash subcomponent that returns its presenter. It lists InfoModule, so the contact id, number
 * and name qualifiers can be injected inside it.
 */
package id.caller.viewcaller.di.components;

import dagger.Subcomponent;

import id.caller.viewcaller.di.modules.InfoModule;
import id.caller.viewcaller.di.scopes.Splash;
import id.caller.viewcaller.features.splash.presenter.SplashPresenter;

@Splash
@Subcomponent(modules = { InfoModule.class })
public interface SplashComponent {

    SplashPresenter getSplashPresenter();
}
