/*
 * Tells Moxy how to fill the presenter field of SplashFragment. getPresenterFields returns one
 * field description. Its providePresenter asks the fragment for a new instance, and its bind
 * stores the chosen instance in the fragment.
 */
package id.caller.viewcaller.features.splash.ui;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import id.caller.viewcaller.features.splash.presenter.SplashPresenter;

import java.util.ArrayList;
import java.util.List;

public class SplashFragment$$PresentersBinder extends PresenterBinder<SplashFragment> {
    @Override
    public List<PresenterField<SplashFragment>> getPresenterFields() {
        // Capacity 1 matches the single @InjectPresenter field the fragment declares.
        List<PresenterField<SplashFragment>> presenterBinders = new ArrayList<>(1);

        presenterBinders.add(new presenterBinder());

        return presenterBinders;
    }

    public class presenterBinder extends PresenterField<SplashFragment> {
        public presenterBinder() {
            // The field is tagged "presenter", has LOCAL scope, which ties the instance to this
            // fragment, and has no presenter id.
            super("presenter", PresenterType.LOCAL, null, SplashPresenter.class);
        }

        @Override
        public void bind(SplashFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter returns the SplashPresenter from the splash
            // component.
            target.presenter = (SplashPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SplashFragment target) {
            return target.providePresenter();
        }
    }
}
