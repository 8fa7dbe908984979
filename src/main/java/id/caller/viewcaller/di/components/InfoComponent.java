package id.caller.viewcaller.di.components;

import dagger.Subcomponent;

import id.caller.viewcaller.di.modules.InfoModule;
import id.caller.viewcaller.di.scopes.Info;
import id.caller.viewcaller.features.info.presentation.presenter.ContactInfoPresenter;

/**
 * Dagger component for dependency injection in contact info scope
 */
@Info
@Subcomponent(modules = { InfoModule.class })
public abstract class InfoComponent {

    // The presenter is built with the id, number and name from the InfoModule given to
    // plusInfoComponent.
    public abstract ContactInfoPresenter getInfoPresenter();

}
