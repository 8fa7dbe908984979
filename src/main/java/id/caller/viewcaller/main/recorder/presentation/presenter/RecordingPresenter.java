/*
 * Drives the call-recordings screen. On the first view attach it subscribes to two streams:
 * recorder status combined with the recordings list, sent as a pair to updateList, and the
 * recorder screen's selected items, sent to updateSelectedList. Both streams subscribe on the io
 * scheduler and deliver on the main thread. Row handlers check modeInteractor.currentMode(): in
 * mode 0 they play, share or open contact info, and in any other mode they pass the item to
 * selectItem. All subscriptions live in one CompositeDisposable that onDestroy clears.
 */
package id.caller.viewcaller.main.recorder.presentation.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.Pair;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import id.caller.viewcaller.R;
import id.caller.viewcaller.base.activities.ContactInfoActivity;
import id.caller.viewcaller.di.scopes.Main;
import id.caller.viewcaller.features.player.AudioItem;
import id.caller.viewcaller.features.search.repository.FabInteractor;
import id.caller.viewcaller.main.model.RecordingUI;
import id.caller.viewcaller.main.recorder.presentation.view.RecordingView;
import id.caller.viewcaller.main.repository.ModeInteractor;
import id.caller.viewcaller.main.repository.RecordingRepository;
import id.caller.viewcaller.navigation.AppRouter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

@Main
@InjectViewState
public class RecordingPresenter extends MvpPresenter<RecordingView> {

    private final FabInteractor fabInteractor;
    private final RecordingRepository repository;
    private final ModeInteractor modeInteractor;
    private final AppRouter appRouter;
    /**
     * A single container holds the list, mode and activation subscriptions, so onDestroy can
     * dispose all of them at once.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Inject
    public RecordingPresenter(AppRouter appRouter, FabInteractor fabInteractor, RecordingRepository repository, ModeInteractor modeInteractor) {
        this.appRouter = appRouter;
        this.fabInteractor = fabInteractor;
        this.repository = repository;
        this.modeInteractor = modeInteractor;
    }


    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // combineLatest emits only after both sources have emitted once, and then again whenever
        // either one changes. For example, status true plus a list of 4 gives Pair(true, 4 items),
        // and a later status false gives Pair(false, the same 4).
        Observable<Pair<Boolean, List<RecordingUI>>> listObservable =
                Observable.combineLatest(repository.observeRecorderStatus(),
                        repository.observeRecordings(),
                        (aBoolean, recordingUIS) -> new Pair<>(aBoolean, recordingUIS))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

        // Sending through getViewState rather than a view lets the state hold each update for a
        // view that attaches later.
        Disposable recordingsDisposable = listObservable
                .subscribe(getViewState()::updateList);
        compositeDisposable.add(recordingsDisposable);

        // 3 selects the recorder screen's selection
        Observable<List<RecordingUI>> modeObservable = modeInteractor.observeSelected(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Disposable modeDisposable = modeObservable
                .subscribe(getViewState()::updateSelectedList);
        compositeDisposable.add(modeDisposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes every held subscription, so no stream keeps delivering after the
        // presenter is destroyed.
        compositeDisposable.clear();
    }

    // Mode 0 is the normal mode; any other mode means items are being selected
    public void onPlayClicked(RecordingUI recordingUI) {
        if (modeInteractor.currentMode() != 0) {
            modeInteractor.selectItem(recordingUI);
        } else {
            // The "player" route gets an AudioItem built from the recording's id, name, file path
            // and duration.
            appRouter.navigateTo("player", new AudioItem(recordingUI.getId(), recordingUI.getName(),
                    recordingUI.getFilePath(), recordingUI.getDuration()));
        }
    }

    public void onShareClicked(RecordingUI recordingUI) {
        if (modeInteractor.currentMode() != 0) {
            modeInteractor.selectItem(recordingUI);
        } else {
            // Shares the recording file with an audio wildcard MIME type, using R.string.share as
            // the chooser title.
            appRouter.share(new File(recordingUI.getFilePath()), "audio/*", R.string.share);
        }
    }

    public void onClicked(RecordingUI recordingUI) {
        if (modeInteractor.currentMode() != 0) {
            modeInteractor.selectItem(recordingUI);
        } else {
            // In mode 0 a row click behaves exactly like the play button; onPlayClicked checks the
            // mode again and finds it still 0.
            onPlayClicked(recordingUI);
        }
    }

    public void onLongClicked(RecordingUI recordingUI) {
        // There is no mode check here, so the item goes to selectItem even in mode 0.
        modeInteractor.selectItem(recordingUI);
    }

    public void onImageClicked(RecordingUI recordingUI, Context context) {
        if (modeInteractor.currentMode() != 0) {
            modeInteractor.selectItem(recordingUI);
        } else {
            // These extras use the same keys as RecentFragment.onInfoClicked, so
            // ContactInfoActivity receives the same fields from either screen.
            Intent intent = new Intent(context, ContactInfoActivity.class);
            intent.putExtra("contact_info", recordingUI.getContactId());
            intent.putExtra("contact_info_name", recordingUI.getName());
            intent.putExtra("contact_info_alt", recordingUI.getNumber());
            context.startActivity(intent);
        }
    }

    public void onActivateClicked() {
        // The completion callback is empty, and errors only reach Timber. The disposable is kept
        // so that onDestroy can cancel a write that is still pending.
        Disposable subscribe = repository.setRecorderStatus(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {

                }, Timber::e);
        compositeDisposable.add(subscribe);
    }

    public void toggleFab(boolean visible) {
        // Forwards straight to the shared FabInteractor, so the button's visibility is the one
        // that other screens using it also see.
        fabInteractor.setVisibility(visible);
    }
}
