/*
 * A Moxy presenter for the contacts tab. On first view attach it subscribes to two sources, the
 * recent-calls paginator and the contacts data source. Both are read on the io scheduler and
 * delivered on the main thread to the view state. Paginator states are reduced to their data list
 * and turned into PeopleUI rows, while contact lists reach the view unchanged. Both subscriptions
 * sit in one CompositeDisposable that is cleared when the presenter is destroyed. toggleFab just
 * forwards the visibility to the shared FabInteractor.
 */
package id.caller.viewcaller.main.contacts.presentation.presenter;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import id.caller.viewcaller.features.search.repository.FabInteractor;
import id.caller.viewcaller.main.contacts.presentation.view.ContactsView;
import id.caller.viewcaller.main.repository.DataSource;
import id.caller.viewcaller.main.repository.paginator.PaginationState;
import id.caller.viewcaller.main.repository.paginator.RecentPaginator;
import id.caller.viewcaller.models.CallsGroup;
import id.caller.viewcaller.models.ContactUI;
import id.caller.viewcaller.models.PeopleUI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds the contacts tab: all contacts (favorites among them) and the numbers called most this
 * week, and passes scroll-driven FAB visibility on.
 */
@InjectViewState
public class ContactsPresenter extends MvpPresenter<ContactsView> {

    /**
     * Holds both subscriptions so onDestroy can end them together.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private final RecentPaginator frequentlySource;
    private final FabInteractor fabInteractor;
    private final DataSource<List<PeopleUI>> contactsSource;

    public ContactsPresenter(RecentPaginator frequentlySource,
                             FabInteractor fabInteractor,
                             DataSource<List<PeopleUI>> contactsSource) {
        this.frequentlySource = frequentlySource;
        this.fabInteractor = fabInteractor;
        this.contactsSource = contactsSource;
    }

    /**
     * Subscribed once per presenter; a reattached view gets the latest lists from the view state.
     */
    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Both map steps run on the io thread, because observeOn comes after them, and only the
        // view update runs on the main thread.
        Disposable disposable = frequentlySource.observe()
                .subscribeOn(Schedulers.io())
                .map(PaginationState::getDataList)
                .map(this::toPeople)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getViewState()::updateFrequentlyList);
        compositeDisposable.add(disposable);

        // No mapping is needed here because the source already emits PeopleUI lists.
        Disposable disposable2 = contactsSource.observe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getViewState()::updateFavoritesAndAllList);
        compositeDisposable.add(disposable2);
    }

    /**
     * Call groups become rows of the "frequently used" section (header id 2).
     */
    private List<PeopleUI> toPeople(List<CallsGroup> groups) {
        // A fresh list is built for each emission, keeping the order of the groups.
        List<PeopleUI> list = new ArrayList<>();
        for (CallsGroup group : groups) {
            PeopleUI people = new PeopleUI();
            people.id = group.id;
            people.namePrimary = group.name;
            people.number = group.number;
            people.photoUri = group.photoUri;
            people.photoBitmap = group.photoBitmap;
            people.favorite = group.favorite;
            // autoIdentified is copied into identified, and size is copied as is.
            people.identified = group.autoIdentified;
            people.size = group.size;
            people.headerId = ContactUI.HEADER_FREQUENTLY;
            list.add(people);
        }
        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes both subscriptions but, unlike dispose, leaves the container usable.
        compositeDisposable.clear();
    }

    public void toggleFab(boolean visible) {
        // Only forwards the value; the presenter keeps no FAB state of its own.
        fabInteractor.setVisibility(visible);
    }
}
