/*
 * Supplies the view state for SettingsRecorderPresenter: each getViewState() call returns a fresh
 * SettingsRecorderView$$State, the object that stands between the presenter and its attached
 * views.
 */
package id.caller.viewcaller.features.settings.presentation.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import id.caller.viewcaller.features.settings.presentation.view.SettingsRecorderView$$State;

public class SettingsRecorderPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new SettingsRecorderView$$State();
  }
}
