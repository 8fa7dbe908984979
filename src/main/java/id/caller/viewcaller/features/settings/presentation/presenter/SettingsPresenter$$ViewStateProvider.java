/*
 * Supplies the view state for SettingsPresenter, returning a new SettingsView$$State on each call,
 * so each call gets its own command queue.
 */
package id.caller.viewcaller.features.settings.presentation.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import id.caller.viewcaller.features.settings.presentation.view.SettingsView$$State;

public class SettingsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SettingsView$$State();
    }
}
