/*
 * Tells the Moxy MVP framework how to supply the fragment's single presenter. getPresenterFields
 * returns a one-element list holding a field descriptor. The framework asks that descriptor for an
 * instance through providePresenter, which delegates to the fragment's own factory method. It then
 * hands the instance to bind, which stores it in the fragment's presenter field.
 */
package id.caller.viewcaller.features.info.presentation.ui;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import id.caller.viewcaller.features.info.presentation.presenter.ContactInfoPresenter;

import java.util.ArrayList;
import java.util.List;

public class ContactInfoFragment$$PresentersBinder extends PresenterBinder<ContactInfoFragment> {
    @Override
    public List<PresenterField<ContactInfoFragment>> getPresenterFields() {
        List<PresenterField<ContactInfoFragment>> presenters = new ArrayList<>(1);
        presenters.add(new ContactInfoFragment$$PresentersBinder.presenterBinder());
        return presenters;
    }

    public class presenterBinder extends PresenterField<ContactInfoFragment> {
        public presenterBinder() {
            // Registers the field under the name presenter as a LOCAL presenter with no tag, of
            // class ContactInfoPresenter, so bind can safely cast to that class.
            super("presenter", PresenterType.LOCAL, null, ContactInfoPresenter.class);
        }

        @Override
        public void bind(ContactInfoFragment target, MvpPresenter presenter) {
            target.presenter = (ContactInfoPresenter) presenter;
        }

        @Override public MvpPresenter<?> providePresenter(ContactInfoFragment delegated) {
            return delegated.providePresenter();
        }
    }
}
