/*
 * Supplies the MVP library with the fragment's one presenter field. getPresenterFields returns a
 * single descriptor, which obtains a FavoritesPresenter through the fragment's providePresenter
 * method and stores it in the fragment's presenter field.
 */
package id.caller.viewcaller.main.favorites.presentation.ui;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import id.caller.viewcaller.main.favorites.presentation.presenter.FavoritesPresenter;

import java.util.ArrayList;
import java.util.List;

public class FavoritesFragment$$PresentersBinder extends PresenterBinder<FavoritesFragment> {

    public class presenterBinder extends PresenterField<FavoritesFragment> {
        public presenterBinder() {
            // Declares the field name "presenter" with LOCAL scope, no custom tag and
            // FavoritesPresenter as its class.
            super("presenter", PresenterType.LOCAL, null, FavoritesPresenter.class);
        }

        @Override
        public void bind(FavoritesFragment target, MvpPresenter presenter) {
            // The cast relies on the library handing back the instance that providePresenter
            // built.
            target.presenter = (id.caller.viewcaller.main.favorites.presentation.presenter.FavoritesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FavoritesFragment target) {
            return target.providePresenter();
        }
    }

    @Override
    public List<PresenterField<FavoritesFragment>> getPresenterFields() {
        List<PresenterField<FavoritesFragment>> result = new ArrayList<PresenterField<FavoritesFragment>>(1);
        result.add(new FavoritesFragment$$PresentersBinder.presenterBinder());
        return result;
    }

}
