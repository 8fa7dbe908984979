/*
 * Supplies the view state for the contact info presenter, returning a new ContactInfoView$$State
 * object on every call to getViewState.
 */
package id.caller.viewcaller.features.info.presentation.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import id.caller.viewcaller.features.info.presentation.view.ContactInfoView$$State;

public class ContactInfoPresenter$$ViewStateProvider extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new ContactInfoView$$State();
  }
}
