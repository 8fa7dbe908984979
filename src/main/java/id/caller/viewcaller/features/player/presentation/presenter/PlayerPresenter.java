/*
 * Drives the player view: on the first attach it tells the view to set up its advert, and it sends
 * exit and share requests through AppRouter. Deleting a recording runs the database call off the
 * main thread and then exits. When the presenter is destroyed, it clears the player component held
 * by AndroidApplication.
 */
package id.caller.viewcaller.features.player.presentation.presenter;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import id.caller.viewcaller.AndroidApplication;
import id.caller.viewcaller.R;
import id.caller.viewcaller.data.database.RecordingDatabase;
import id.caller.viewcaller.di.scopes.Player;
import id.caller.viewcaller.features.player.presentation.view.PlayerView;
import id.caller.viewcaller.navigation.AppRouter;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

@Player
@InjectViewState
public class PlayerPresenter extends MvpPresenter<PlayerView> {

    private final AppRouter appRouter;
    private final RecordingDatabase database;

    @Inject
    public PlayerPresenter(AppRouter appRouter, RecordingDatabase database) {
        this.appRouter = appRouter;
        this.database = database;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // This runs only on the first attach, so a view that attaches again does not repeat the
        // advert setup.
        getViewState().initializeAdvert(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player component is cleared only after the presenter's own teardown has run.
        AndroidApplication.clearPlayerComponent();
    }

    public void exit() {
        appRouter.exit();
    }

    public void shareAudio(File file) {
        appRouter.share(file, "audio/*", R.string.share);
    }

    public void deleteAudio(long callId) {
        // The delete runs on an io thread, and exit is called on the main thread only after it
        // completes.
        Completable.fromAction(() -> database.deleteCall(callId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::exit);
    }
}
