/*
 * Supplies Moxy with the recording PremiumDialogView$$State. A fresh one is made on each call, so
 * every presenter gets its own command queue.
 */
package id.caller.viewcaller.features.premium.presentation.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import id.caller.viewcaller.features.premium.presentation.view.PremiumDialogView$$State;

public class PremiumDialogPresenter$$ViewStateProvider extends ViewStateProvider {
  public MvpViewState<? extends MvpView> getViewState() {
    return new PremiumDialogView$$State();
  }
}
