/*
 * Tells the MVP library how to fill TutorialFragment.presenter: one field entry named "presenter",
 * created through the fragment's providePresenter and assigned by bind.
 */
package id.caller.viewcaller.features.splash.ui;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import id.caller.viewcaller.features.splash.presenter.TutorialPresenter;

import java.util.ArrayList;
import java.util.List;

public class TutorialFragment$$PresentersBinder extends PresenterBinder<TutorialFragment> {
    @Override
    public List<PresenterField<TutorialFragment>> getPresenterFields() {
        List<PresenterField<TutorialFragment>> presenterBinders = new ArrayList<>(1);

        presenterBinders.add(new presenterBinder());

        return presenterBinders;
    }

    public class presenterBinder extends PresenterField<TutorialFragment> {
        public presenterBinder() {
            // LOCAL type ties the presenter to this view rather than sharing it globally; the null
            // tag leaves tag choice to the library.
            super("presenter", PresenterType.LOCAL, null, TutorialPresenter.class);
        }

        @Override
        public void bind(TutorialFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter returns the fragment's TutorialPresenter.
            target.presenter = (TutorialPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TutorialFragment target) {
            // Creation is delegated to the fragment, so the presenter comes from the tutorial
            // component and its injected dependencies.
            return target.providePresenter();
        }
    }
}
