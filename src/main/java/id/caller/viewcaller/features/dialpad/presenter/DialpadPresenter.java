/*
 * Presenter for the dialpad in the Search scope. When the first view attaches, it subscribes to
 * the shared search query, drops repeated values and pushes each new one to the view on the main
 * thread. The subscription lasts until onDestroy. Typed numbers come back through setSearch, which
 * writes to the repository only when the stored query differs in its cleaned digits or contains
 * symbols.
 */
package id.caller.viewcaller.features.dialpad.presenter;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import id.caller.viewcaller.di.scopes.Search;
import id.caller.viewcaller.features.dialpad.view.DialpadMvpView;
import id.caller.viewcaller.features.search.repository.FabInteractor;
import id.caller.viewcaller.features.search.repository.SearchRepository;
import id.caller.viewcaller.navigation.AppRouter;
import id.caller.viewcaller.util.NumberUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

@InjectViewState
@Search
public class DialpadPresenter extends MvpPresenter<DialpadMvpView> {

    /**
     * Holds the query subscription so that onDestroy can dispose it.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private final AppRouter appRouter;
    private final SearchRepository searchRepository;
    private final FabInteractor fabInteractor;

    @Inject
    public DialpadPresenter(AppRouter appRouter, SearchRepository searchRepository, FabInteractor fabInteractor) {
        this.appRouter = appRouter;
        this.searchRepository = searchRepository;
        this.fabInteractor = fabInteractor;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // distinctUntilChanged skips a value equal to the previous one, so the view updates only
        // on real changes. The query is read on the io scheduler and delivered on the main thread.
        Disposable subscribe = searchRepository.observeQuery()
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getViewState()::updateQuery, Timber::e);

        // An error is only logged, and in RxJava it also ends the stream, so the view stops
        // getting query updates after one.
        compositeDisposable.add(subscribe);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes the query subscription.
        compositeDisposable.clear();
    }

    public void toggleFab(boolean visible) {
        fabInteractor.setVisibility(visible);
    }

    public void exit() {
        appRouter.exit();
    }

    public void setSearch(String number) {
        String query = searchRepository.getQuery();
        String queryClear = NumberUtil.clearNumber(query);
        String numberClear = NumberUtil.clearNumber(number);

        // Writes when the stored query contains symbols, or when its cleaned form differs from the
        // cleaned number. Matching digits with no symbols skip the write.
        if (NumberUtil.hasSymbols(query) || !queryClear.equals(numberClear)) {
            Timber.i("setNumberQuery dialpad %s %s", queryClear, numberClear);
            // The cleaned number replaces the whole query, so any symbols in the old query are
            // removed.
            searchRepository.setNumberQuery(numberClear);
        }
    }
}
