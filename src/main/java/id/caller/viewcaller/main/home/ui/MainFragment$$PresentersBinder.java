/*
 * Moxy binder for MainFragment. It declares one presenter field that Moxy fills in. Moxy obtains
 * the presenter through the fragment's providePresenter and writes it into the fragment's
 * presenter field.
 */
package id.caller.viewcaller.main.home.ui;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import id.caller.viewcaller.main.home.presenter.MainPresenter;

import java.util.ArrayList;
import java.util.List;

public class MainFragment$$PresentersBinder extends PresenterBinder<MainFragment> {

    @Override
    public List<PresenterField<MainFragment>> getPresenterFields() {
        List<PresenterField<MainFragment>> list =
                new ArrayList<>(1);
        list.add(new presenterBinder());
        return list;
    }

    public class presenterBinder extends PresenterField<MainFragment> {
        public presenterBinder() {
            // Registers the field under tag "presenter" with LOCAL scope, for presenter class
            // MainPresenter.
            super("presenter", PresenterType.LOCAL, null, MainPresenter.class);
        }

        @Override
        public void bind(MainFragment fragment, MvpPresenter presenter) {
            // The cast holds because this field is declared for MainPresenter; it writes the
            // fragment's package-private field directly.
            fragment.presenter = (MainPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MainFragment fragment) {
            return fragment.providePresenter();
        }
    }

}
