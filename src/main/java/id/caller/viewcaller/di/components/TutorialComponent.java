/*
 * Tutorial subcomponent that returns its presenter. It lists InfoModule, so the qualified contact
 * id, number and name bindings can be injected here.
 */
package id.caller.viewcaller.di.components;

import dagger.Subcomponent;

import id.caller.viewcaller.di.modules.InfoModule;
import id.caller.viewcaller.di.scopes.Tutorial;
import id.caller.viewcaller.features.splash.presenter.TutorialPresenter;

@Tutorial
@Subcomponent(modules = { InfoModule.class })
public interface TutorialComponent {

    TutorialPresenter getTutorialPresenter();

}
