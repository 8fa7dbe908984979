/*
 * Merges three reactive sources into one stream of recent-call view states: pages from the
 * paginator, the blocked-number list and the caller-ID people list. The two database lists are
 * turned into lookup maps on the io scheduler. combineLatest then joins the latest of all three,
 * and combineSources marks each call group as blocked or spam before the state goes into a
 * behavior relay. Nothing is emitted until every source has produced once, and a new emission from
 * any source re-marks the latest page.
 */
package id.caller.viewcaller.main.recent.business;

import com.jakewharton.rxrelay2.BehaviorRelay;

import id.caller.viewcaller.data.database.BlockedDatabase;
import id.caller.viewcaller.data.database.CallerIdDatabase;
import id.caller.viewcaller.features.id.Person;
import id.caller.viewcaller.features.windows.models.BlockedContact;
import id.caller.viewcaller.main.recent.model.RecentViewState;
import id.caller.viewcaller.main.repository.paginator.RecentPaginator;
import id.caller.viewcaller.models.CallsGroup;
import id.caller.viewcaller.util.NumberParser;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecentInteractor {

    private final RecentPaginator recentSource;
    private final BlockedDatabase blockedDatabase;
    private final CallerIdDatabase callerIdDatabase;
    private final NumberParser numberParser;

    /**
     * Holds the latest marked page; a subscriber added later gets it at once, then every later
     * state.
     */
    private final BehaviorRelay<RecentViewState> viewStateRelay;
    private final Disposable merger;

    public RecentInteractor(RecentPaginator recentSource,
                            BlockedDatabase blockedDatabase,
                            CallerIdDatabase callerIdDatabase,
                            NumberParser numberParser) {

        this.recentSource = recentSource;
        this.blockedDatabase = blockedDatabase;
        this.callerIdDatabase = callerIdDatabase;
        this.numberParser = numberParser;

        this.viewStateRelay = BehaviorRelay.create();

        // Subscribed here in the constructor, so merging starts as soon as the interactor exists,
        // before anyone calls observe.
        this.merger = Observable.combineLatest(
                observeRecentCalls(),
                observeBlockedCache(),
                observePeopleCache(),
                this::combineSources
        ).subscribeOn(Schedulers.computation()).
                subscribe(viewStateRelay);
    }

    private Observable<Map<String, Boolean>> observeBlockedCache() {
        return blockedDatabase.observeBlocked().subscribeOn(Schedulers.io()).map(this::prepareBlockedCache);
    }

    private Observable<Map<String, Boolean>> observePeopleCache() {
        return callerIdDatabase.observePeople().subscribeOn(Schedulers.io()).map(this::prepareSpamCache);
    }

    /**
     * Keeps only people flagged as spam; the stored value is always true, so the presence of the
     * key is what marks a number.
     */
    private Map<String, Boolean> prepareSpamCache(List<Person> people) {
        Map<String, Boolean> result = new HashMap<>();
        for (Person person : people) {
            if (person.isSpam()) {
                result.put(person.getNumber(), true);
            }
        }
        return result;
    }

    private Map<String, Boolean> prepareBlockedCache(List<BlockedContact> blocked) {
        Map<String, Boolean> result = new HashMap<>();
        for (BlockedContact blockedContact : blocked) {
            result.put(blockedContact.getNumber(), true);
        }
        return result;
    }

    public Observable<RecentViewState> observe() {
        return viewStateRelay;
    }


    /**
     * Sets the blocked and spam flags on the page's own call groups in place and returns the same
     * state object. Blocked lookups use the number without country code and spam lookups the
     * national number, so a cache entry matches only if it is stored in that same form.
     */
    private RecentViewState combineSources(RecentViewState recentPage,

                                           Map<String, Boolean> blockedCache,
                                           Map<String, Boolean> spamCache) {

        for (CallsGroup item : recentPage.getCalls()) {
            String normalizedNumber = numberParser.getNumberWithoutCountryCode(item.number);
            String nationalNumber = numberParser.getNationalNumber(item.number);

            item.blocked = findInCache(normalizedNumber, blockedCache);
            item.spam = findInCache(nationalNumber, spamCache);
        }

        return recentPage;
    }

    private boolean findInCache(String number, Map<String, Boolean> cache) {
        return cache.containsKey(number);
    }

    private Observable<RecentViewState> observeRecentCalls() {
        return recentSource.observe()
                .map(page -> {
                    // A failed load gives an empty, non-reloaded state marked as the last page, so
                    // the list shows nothing and stops asking for more.
                    if (page.isHasLoadingError()) {
                        return new RecentViewState(new ArrayList<>(), false ,true);
                    }
                    return new RecentViewState(new ArrayList<>(page.getDataList()), page.isReloaded(), page.isLastPage());
                });
    }

    public void loadNextPage() {
        recentSource.loadNextPage();
    }

    public void finish() {
        recentSource.finish();
    }
}
