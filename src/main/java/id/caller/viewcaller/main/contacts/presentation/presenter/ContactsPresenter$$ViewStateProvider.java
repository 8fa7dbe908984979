package id.caller.viewcaller.main.contacts.presentation.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import id.caller.viewcaller.main.contacts.presentation.view.ContactsView$$State;

/**
 * Returns a new ContactsView$$State each time. The presenter's view commands are queued through
 * it.
 */
public class ContactsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ContactsView$$State();
    }
}
