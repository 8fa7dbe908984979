/*
 * Supplies DialpadPresenter's view state: each call returns a new DialpadMvpView$$State, which
 * passes commands on to the views.
 */
package id.caller.viewcaller.features.dialpad.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import id.caller.viewcaller.features.dialpad.view.DialpadMvpView$$State;

public class DialpadPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DialpadMvpView$$State();
    }
}
