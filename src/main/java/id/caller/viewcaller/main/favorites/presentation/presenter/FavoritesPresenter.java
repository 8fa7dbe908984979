/*
 * Feeds the favorites screen from two reactive sources once its first view attaches: the paged
 * frequently-contacted list and the favorites list. Each stream is subscribed on the io scheduler,
 * delivered on the Android main thread and pushed into the view state, which holds the latest
 * value for views that attach later. Both subscriptions are collected in one CompositeDisposable
 * that onDestroy clears.
 */
package id.caller.viewcaller.main.favorites.presentation.presenter;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import id.caller.viewcaller.main.favorites.presentation.view.FavoritesView;
import id.caller.viewcaller.main.repository.DataSource;
import id.caller.viewcaller.main.repository.paginator.PaginationState;
import id.caller.viewcaller.main.repository.paginator.RecentPaginator;
import id.caller.viewcaller.models.PeopleUI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@InjectViewState
public class FavoritesPresenter extends MvpPresenter<FavoritesView> {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private final RecentPaginator frequentlySource;
    private final DataSource<List<PeopleUI>> favoritesSource;

    public FavoritesPresenter(RecentPaginator frequentlySource,
                              DataSource<List<PeopleUI>> favoritesSource) {
        this.frequentlySource = frequentlySource;
        this.favoritesSource = favoritesSource;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Load frequently list
        Disposable disposable = frequentlySource.observe()
                .subscribeOn(Schedulers.io())
                .map(PaginationState::getDataList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getViewState()::updateFrequentlyList);
        // In each method reference, getViewState() is evaluated once, when subscribe runs, so
        // every emission goes to that same view-state object.
        compositeDisposable.add(disposable);

        // Load favorites list
        Disposable disposable2 = favoritesSource.observe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getViewState()::updateFavoritesList);
        compositeDisposable.add(disposable2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes both subscriptions, so no emission reaches the view state after
        // destroy.
        compositeDisposable.clear();
    }
}
