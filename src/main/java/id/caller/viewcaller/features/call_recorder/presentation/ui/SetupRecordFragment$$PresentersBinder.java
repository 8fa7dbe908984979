/*
 * Tells the MVP library how to fill the presenter field of SetupRecordFragment: it lists one field
 * descriptor, which gets the presenter from the fragment's providePresenter method and then writes
 * it back into the fragment.
 */
package id.caller.viewcaller.features.call_recorder.presentation.ui;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import id.caller.viewcaller.features.call_recorder.presentation.presenter.SetupRecordPresenter;

import java.util.ArrayList;
import java.util.List;

public class SetupRecordFragment$$PresentersBinder extends PresenterBinder<SetupRecordFragment> {
    @Override
    public List<PresenterField<SetupRecordFragment>> getPresenterFields() {
        // Capacity 1 matches the single presenter field this fragment declares.
        List<PresenterField<SetupRecordFragment>> presenters = new ArrayList<>(1);
        presenters.add(new presenterBinder());
        return presenters;
    }


    public class presenterBinder extends PresenterField<SetupRecordFragment> {
        public presenterBinder() {
            // Names the field, marks it LOCAL with no tag, and gives SetupRecordPresenter as the
            // class the library should supply.
            super("presenter", PresenterType.LOCAL, null, SetupRecordPresenter.class);
        }

        @Override
        public void bind(SetupRecordFragment target, MvpPresenter presenter) {
            // The cast relies on the library passing back the instance built by providePresenter
            // below, which is a SetupRecordPresenter.
            target.presenter = (SetupRecordPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(SetupRecordFragment target) {
            return target.providePresenter();
        }
    }
}
