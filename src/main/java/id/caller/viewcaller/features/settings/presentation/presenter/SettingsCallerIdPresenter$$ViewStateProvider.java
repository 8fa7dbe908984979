/*
 * Supplies the view state for SettingsCallerIdPresenter, returning a new
 * SettingsCallerIdView$$State on each call, so each call gets its own command queue.
 */
package id.caller.viewcaller.features.settings.presentation.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import id.caller.viewcaller.features.settings.presentation.view.SettingsCallerIdView$$State;

public class SettingsCallerIdPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SettingsCallerIdView$$State();
    }
}
