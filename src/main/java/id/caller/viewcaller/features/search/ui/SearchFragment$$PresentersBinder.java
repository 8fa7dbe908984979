/*
 * Tells Moxy how to fill SearchFragment.presenter. It declares one LOCAL presenter field named
 * "presenter" of type SearchPresenter, creates it through the fragment's providePresenter(), and
 * bind() casts and assigns it back to the fragment. Each call to getPresenterFields builds a fresh
 * list holding that single field.
 */
package id.caller.viewcaller.features.search.ui;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import id.caller.viewcaller.features.search.presenter.SearchPresenter;

import java.util.ArrayList;
import java.util.List;

// Generated code from Moxy. Do not modify!
public class SearchFragment$$PresentersBinder extends PresenterBinder<SearchFragment> {

    public class presenterBinder extends PresenterField<SearchFragment> {
        public presenterBinder() {
            super("presenter", PresenterType.LOCAL, null, SearchPresenter.class);
        }

        @Override
        public void bind(SearchFragment target, MvpPresenter presenter) {
            target.presenter = (SearchPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SearchFragment target) {
            // Delegates creation so the presenter gets the number, type and dialpad flag read from
            // the fragment's arguments.
            return target.providePresenter();
        }
    }


    @Override
    public List<PresenterField<SearchFragment>> getPresenterFields() {
        List<PresenterField<SearchFragment>> presenters = new ArrayList<>(1);

        presenters.add(new presenterBinder());

        return presenters;
    }

}
