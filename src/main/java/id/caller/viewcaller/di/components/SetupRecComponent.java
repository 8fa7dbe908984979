/*
 * Subcomponent for the recording setup screen; it has no modules and only returns that screen's
 * presenter.
 */
package id.caller.viewcaller.di.components;

import dagger.Subcomponent;

import id.caller.viewcaller.di.scopes.SetupRecord;
import id.caller.viewcaller.features.call_recorder.presentation.presenter.SetupRecordPresenter;

@SetupRecord
@Subcomponent(modules = { })
public interface SetupRecComponent {

    SetupRecordPresenter getPresenter();

}
