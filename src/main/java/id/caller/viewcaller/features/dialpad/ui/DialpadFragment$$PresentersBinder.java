/*
 * Tells Moxy that the dialpad fragment has one presenter field and how to fill it. The field is
 * LOCAL, named "presenter" and has no tag. Moxy creates the presenter through the fragment's
 * providePresenter, and bind assigns it back to the field.
 */
package id.caller.viewcaller.features.dialpad.ui;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import id.caller.viewcaller.features.dialpad.presenter.DialpadPresenter;

import java.util.ArrayList;
import java.util.List;

// Generated code from Moxy. Do not modify!
public class DialpadFragment$$PresentersBinder extends PresenterBinder<DialpadFragment> {

    public class presenterBinder extends PresenterField<DialpadFragment> {
        public presenterBinder() {
            super("presenter", PresenterType.LOCAL, null, DialpadPresenter.class);
        }

        @Override
        public void bind(DialpadFragment target, MvpPresenter presenter) {
            // The cast holds because the field was declared with DialpadPresenter.class.
            target.presenter = (DialpadPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DialpadFragment target) {
            return target.providePresenter();
        }
    }


    @Override
    public List<PresenterField<DialpadFragment>> getPresenterFields() {
        // Capacity 1, since the fragment has exactly one presenter field.
        List<PresenterField<DialpadFragment>> presenters = new ArrayList<>(1);

        presenters.add(new presenterBinder());

        return presenters;
    }

}
