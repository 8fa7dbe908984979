/*
 * Supplies the MVP framework with the view state for PlayerPresenter.
 */
package id.caller.viewcaller.features.player.presentation.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import id.caller.viewcaller.features.player.presentation.view.PlayerView$$State;

public class PlayerPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Each call returns a new PlayerView$$State; no instance is cached here.
        return new PlayerView$$State();
    }
}
