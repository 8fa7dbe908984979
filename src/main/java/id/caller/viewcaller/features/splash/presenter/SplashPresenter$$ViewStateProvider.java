/*
 * Supplies the MVP library with the view-state object for the splash presenter; each getViewState
 * call returns a new SplashView$$State.
 */
package id.caller.viewcaller.features.splash.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import id.caller.viewcaller.features.splash.view.SplashView$$State;

public class SplashPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SplashView$$State();
    }
}
