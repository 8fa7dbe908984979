/*
 * Tells the MVP library which presenter fields PlayerFragment has and how to fill them. There is
 * one field, named "presenter", of local type with no tag. It is built by the fragment's own
 * providePresenter and then cast and assigned into the fragment.
 */
package id.caller.viewcaller.features.player.presentation.ui;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import id.caller.viewcaller.features.player.presentation.presenter.PlayerPresenter;

import java.util.ArrayList;
import java.util.List;

public class PlayerFragment$$PresentersBinder extends PresenterBinder<PlayerFragment> {
    @Override
    public List<PresenterField<PlayerFragment>> getPresenterFields() {
        // Capacity one matches the single presenter field declared on PlayerFragment.
        List<PresenterField<PlayerFragment>> list = new ArrayList<>(1);

        list.add(new PlayerFragment$$PresentersBinder.presenterBinder());

        return list;
    }

    public class presenterBinder extends PresenterField<PlayerFragment> {
        public presenterBinder() {
            super("presenter", PresenterType.LOCAL, null, PlayerPresenter.class);
        }

        @Override
        public void bind(PlayerFragment target, MvpPresenter presenter) {
            // The cast throws if the supplied presenter is not a PlayerPresenter; the fragment
            // field must stay package-visible for this assignment to compile.
            target.presenter = (PlayerPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PlayerFragment delegated) {
            return delegated.providePresenter();
        }
    }
}
