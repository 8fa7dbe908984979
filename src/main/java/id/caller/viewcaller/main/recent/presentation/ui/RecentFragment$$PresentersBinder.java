/*
 * Tells the Moxy framework how to fill RecentFragment's presenter field. getPresenterFields
 * returns a single field descriptor: its providePresenter asks the fragment to build a
 * RecentPresenter, and its bind writes the presenter the framework holds back into
 * target.presenter.
 */
package id.caller.viewcaller.main.recent.presentation.ui;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import id.caller.viewcaller.main.recent.presentation.presenter.RecentPresenter;

import java.util.ArrayList;
import java.util.List;

public class RecentFragment$$PresentersBinder extends PresenterBinder<RecentFragment> {

    public class presenterBinder extends PresenterField<RecentFragment> {
        public presenterBinder() {
            // LOCAL ties the presenter to this fragment's own delegate rather than sharing it
            // globally, and the class argument is the type that bind later casts to.
            super("presenter", PresenterType.LOCAL, null, RecentPresenter.class);
        }

        @Override
        public void bind(RecentFragment target, MvpPresenter presenter) {
            // The cast holds because the presenter handed in is the one providePresenter returned,
            // which is a RecentPresenter.
            target.presenter = (RecentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RecentFragment target) {
            return target.providePresenter();
        }
    }

    @Override
    public List<PresenterField<RecentFragment>> getPresenterFields() {
        List<PresenterField<RecentFragment>> presenters = new ArrayList<>(1);
        presenters.add(new presenterBinder());
        return presenters;
    }
}
