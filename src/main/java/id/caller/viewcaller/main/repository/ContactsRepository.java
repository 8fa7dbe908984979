/*
 * Supplies contacts as an observable list and as a search source. The database stream passes
 * through unchanged, or for user type 1 is reduced to favourite contacts only.
 */
package id.caller.viewcaller.main.repository;

import com.jakewharton.rxrelay2.BehaviorRelay;

import id.caller.viewcaller.data.database.ContactsDatabase;
import id.caller.viewcaller.features.search.repository.SearchSource;
import id.caller.viewcaller.models.PeopleUI;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ContactsRepository implements DataSource<List<PeopleUI>>, SearchSource<PeopleUI> {

    private final ContactsDatabase database;
    private final int userType;


    private final BehaviorRelay<Boolean> numbersReady = BehaviorRelay.createDefault(false);


    public ContactsRepository(ContactsDatabase database, int userType) {
        this.database = database;
        this.userType = userType;
    }
    @Override
    public Observable<List<PeopleUI>> observe() {

        // user type 1 only sees favourite contacts
        if (userType == 1) {
            // The filter runs on every emission, so each database update yields a freshly built
            // list.
            return database.observe()
                    .map(this::getOnlyFav);
        }

        return database.observe();
    }

    /**
     * Keeps input order; an input with no favourites, or an empty one, gives an empty list rather
     * than null.
     */
    private List<PeopleUI> getOnlyFav(List<PeopleUI> listUI) {
        List<PeopleUI> listFav = new ArrayList<>();

        for (PeopleUI item : listUI) {
            if (item.favorite) {
                listFav.add(item);
            }
        }
        return listFav;
    }

}
