/*
 * Drives the recent-calls screen: on the first view attach it subscribes to the interactor's state
 * stream, hands each state to the view on the main thread, then calls the interactor's finish.
 * Requests for the next page and the floating button's visibility go straight through to the
 * interactors, and playing a recording opens the player screen. The subscription sits in a
 * composite disposable cleared in onDestroy, so states stop reaching the view once the presenter
 * is destroyed.
 */
package id.caller.viewcaller.main.recent.presentation.presenter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import id.caller.viewcaller.data.database.CallDb;
import id.caller.viewcaller.di.scopes.Main;
import id.caller.viewcaller.features.player.AudioItem;
import id.caller.viewcaller.features.player.PlayerActivity;
import id.caller.viewcaller.features.search.repository.FabInteractor;
import id.caller.viewcaller.main.recent.business.RecentInteractor;
import id.caller.viewcaller.main.recent.model.RecentViewState;
import id.caller.viewcaller.main.recent.presentation.view.RecentView;
import id.caller.viewcaller.util.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

@InjectViewState
@Main
public class RecentPresenter extends MvpPresenter<RecentView> {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private final RecentInteractor recentInteractor;
    private final FabInteractor fabInteractor;

    @Inject
    public RecentPresenter(RecentInteractor recentInteractor,
                           FabInteractor fabInteractor) {
        this.recentInteractor = recentInteractor;
        this.fabInteractor = fabInteractor;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Done in onFirstViewAttach rather than on every attach, so the presenter holds only one
        // subscription however often the view reattaches.
        Disposable subscription = recentInteractor.observe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleState);

        compositeDisposable.add(subscription);
    }

    private void handleState(RecentViewState page) {
        // The view gets the whole list each time with the reload and last-page flags; finish is
        // called after every delivered state, not only the last.
        getViewState().updateRecentList(page.getCalls(), page.isReloaded(), page.isLastPage());
        recentInteractor.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }

    public void loadMore() {
        recentInteractor.loadNextPage();
    }

    public void onPlayClicked(String number, CallDb contact, FragmentActivity fragmentActivity) {
        Intent intent = new Intent(fragmentActivity, PlayerActivity.class);
        // The player's duration text is formatted from the stored recording duration, and the item
        // travels under the audio_item extra key.
        AudioItem info = new AudioItem(contact.getId(), number, contact.getFilePath(), TimeUtils.getRecordDuration(contact.getDuration()));
        intent.putExtra("audio_item", info);
        fragmentActivity.startActivity(intent);
    }

    public void toggleFab(boolean expand) {
        fabInteractor.setVisibility(expand);
    }
}
