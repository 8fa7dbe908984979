/*
 * Coordinates selection and delete mode for the recordings lists. The selection lives in
 * selectedRelay, and the mode lives in modeRelay as 0 for normal or 1 for delete. Both relays
 * start with a value, so getValue does not return null. selectItem and selectAll emit new
 * selections. The main-screen subscriber of observeSelected then switches the mode and the shared
 * MainListsConfig lock together. deleteSelected turns the selection into ids and hands them to the
 * repository.
 */
package id.caller.viewcaller.main.repository;

import com.jakewharton.rxrelay2.BehaviorRelay;

import id.caller.viewcaller.di.scopes.Main;
import id.caller.viewcaller.main.model.RecordingUI;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Main
public class ModeInteractor {

    public static final int MAIN_SCREEN_FILTER = -1;

    private final RecordingRepository repository;
    private final MainListsConfig listsConfig;
    private final BehaviorRelay<List<RecordingUI>> selectedRelay;
    private final BehaviorRelay<Integer> modeRelay;

    /**
     * Volatile so a page set by setPage is seen by the observeSelected filter on whichever thread
     * emits.
     */
    private volatile int activePage;

    @Inject
    public ModeInteractor(RecordingRepository repository, MainListsConfig listsConfig) {

        this.repository = repository;
        this.listsConfig = listsConfig;

        selectedRelay = BehaviorRelay.createDefault(new ArrayList<>());
        modeRelay = BehaviorRelay.createDefault(0);
    }

    public Observable<List<RecordingUI>> observeSelected(int page) {
        // only the main screen subscriber switches the delete mode
        return selectedRelay
                .filter(list -> filterPage(page))
                .doOnNext(list -> {
                    if (page == MAIN_SCREEN_FILTER) toggleDeleteMode(list);
                });
    }

    public List<RecordingUI> getSelected() {
        return selectedRelay.getValue();
    }

    private boolean filterPage(int page) {
        return page == MAIN_SCREEN_FILTER || page == activePage;
    }

    public Observable<Integer> observeMode() {
        return modeRelay;
    }

    public int currentMode() {
        return modeRelay.getValue();
    }

    public void setMode(int mode) {
        // Only mode 1 changes the lock here; unlocking goes through updateNoDeleteMode.
        if (mode == 1) listsConfig.setDeleteMode(true);
        modeRelay.accept(mode);
    }

    public void setPage(int page) {
        this.activePage = page;
    }

    public int getPage() {
        return activePage;
    }

    private void toggleDeleteMode(List<RecordingUI> list) {
        boolean inDeleteMode = list.size() > 0;

        listsConfig.setDeleteMode(inDeleteMode);

        if (inDeleteMode)
            modeRelay.accept(1);
        else
            updateNoDeleteMode();
    }

    public void clearDeleteMode() {
        updateNoDeleteMode();
        selectedRelay.accept(new ArrayList<>());
    }

    public void updateNoDeleteMode() {
        listsConfig.setDeleteMode(false);
        modeRelay.accept(0);
    }

    public void selectItem(RecordingUI item) {
        // Copies instead of changing the list in place, because that instance is the value already
        // emitted; membership uses equals, so tapping a selected item again removes it.
        List<RecordingUI> list = new ArrayList<>(selectedRelay.getValue());

        if (list.contains(item)) {
            list.remove(item);
        } else {
            list.add(item);
        }

        selectedRelay.accept(list);
    }

    public void selectAll() {
        List<RecordingUI> fullList = repository.getList();

        // Compares sizes only: with 3 recordings, 3 selected clears the selection, while 2
        // selected selects all 3.
        if (selectedRelay.getValue().size() == fullList.size()) {
            selectedRelay.accept(new ArrayList<>());
        } else {
            selectedRelay.accept(fullList);
        }

    }

    public Completable deleteSelected() {
        // Uses the selection held when this method is called; an empty selection still reaches
        // deleteRecords as an empty id list.
        return Observable.fromIterable(selectedRelay.getValue())
                .subscribeOn(Schedulers.io())
                .map(RecordingUI::getId)
                .toList()
                .flatMapCompletable(repository::deleteRecords);
    }

}
