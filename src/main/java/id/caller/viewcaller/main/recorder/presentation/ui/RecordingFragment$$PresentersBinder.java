/*
 * Tells the MVP library how to create and inject RecordingFragment's presenter: getPresenterFields
 * returns one descriptor for the presenter field, which gets its instance from the fragment's
 * providePresenter and writes it back into that field.
 */
package id.caller.viewcaller.main.recorder.presentation.ui;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import id.caller.viewcaller.main.recorder.presentation.presenter.RecordingPresenter;

import java.util.ArrayList;
import java.util.List;

public class RecordingFragment$$PresentersBinder extends PresenterBinder<RecordingFragment> {
    public class presenterBinder extends PresenterField<RecordingFragment> {
        public presenterBinder() {
            // Describes the field by name and presenter class, with the LOCAL presenter type.
            super("presenter", PresenterType.LOCAL, null, RecordingPresenter.class);
        }

        @Override
        public void bind(RecordingFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter below returns a RecordingPresenter.
            target.presenter = (RecordingPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RecordingFragment target) {
            return target.providePresenter();
        }
    }

    @Override
    public List<PresenterField<RecordingFragment>> getPresenterFields() {
        List<PresenterField<RecordingFragment>> result = new ArrayList<PresenterField<RecordingFragment>>(1);
        result.add(new presenterBinder());
        return result;
    }
}
