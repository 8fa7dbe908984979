/*
 * Turns the typed query and a stream of searchable items into filtered results published on
 * searchRelay. combineLatest pairs each query change or new item list, and a collector handles
 * each pair while keeping a per-query cache. A query that extends a cached prefix is filtered from
 * that prefix's hits instead of the full list. Digits are expanded through the letters table into
 * T9 letter strings, matched as name prefixes, then pruned to the strings that matched something,
 * so the next keystroke multiplies a smaller set. setNumberQuery() drives the query, observe()
 * exposes results and destroy() stops the flow.
 */
package id.caller.viewcaller.features.search.repository;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArraySet;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.jakewharton.rxrelay2.BehaviorRelay;

import id.caller.viewcaller.R;
import id.caller.viewcaller.di.scopes.Search;
import id.caller.viewcaller.features.search.model.ItemList;
import id.caller.viewcaller.features.search.model.Query;
import id.caller.viewcaller.features.search.model.SearchResult;
import id.caller.viewcaller.features.search.model.SearchUI;
import id.caller.viewcaller.features.search.model.Searchable;
import id.caller.viewcaller.util.NumberUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

@Search
public class SearchRepository {

    private static final String EMPTY = "";

    public static final int DIGITS_COUNT = 10;

    /**
     * Subtracting this from a character code turns '0' to '9' into 0 to 9. Any other character
     * falls outside 0..9 and is skipped in getIndexes.
     */
    private static final int SHIFT = 48;

    /**
     * Caps how many digits of a query, or of its newly typed part, are expanded into letter
     * strings, which bounds the number of combinations.
     */
    public static final int PURE_QUERY_LIMIT = 8;

    private final BehaviorRelay<SearchUI> searchRelay;

    private final BehaviorRelay<String> numberQuery;

    private final SearchSource<Searchable> searchSource;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * letters[d] holds the characters for digit d, and quantity[d] holds their count.
     */
    private final char[][] letters;

    private final int[] quantity;

    @Inject
    public SearchRepository(Context context, SearchSource searchSource, @id.caller.viewcaller.di.qualifiers.Number String number) {
        this.searchSource = searchSource;
        this.searchRelay = BehaviorRelay.createDefault(new SearchUI(EMPTY, new ArrayList<>()));
        this.numberQuery = BehaviorRelay.createDefault(number);

        // Entry i of the array supplies the letters for digit i. A digit with no entry keeps a
        // null letter array and a count of zero.
        final String[] rusLetters = context.getResources().getStringArray(R.array.letters);
        letters = new char[DIGITS_COUNT][];
        quantity = new int[DIGITS_COUNT];
        for (int i = 0; i < rusLetters.length; i++) {
            final String letter = rusLetters[i];
            letters[i] = letter.toCharArray();
            quantity[i] = letter.length();
        }
        // Started last because the pipeline reads letters and quantity.
        initSearchFlow();
    }

    public void destroy() {
        // Disposes the search subscription; after this, query changes produce no more results.
        compositeDisposable.clear();
    }

    private void initSearchFlow() {
        final HashMap<String, SearchResult> altResults = new HashMap<>();
        // A one-element array lets the lambda replace the remembered source list.
        final List<?>[] lastSource = new List<?>[1];
        // combineLatest waits until both the deduplicated query and the source have emitted, then
        // pairs their latest values on each emission of either. collectInto does all the work as
        // side effects. Its map would be emitted only on completion, which the query relay never
        // signals.
        Disposable disposable = Observable.combineLatest(numberQuery.distinctUntilChanged(), searchSource.observe(), this::handleList)
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.io())
                .collectInto(altResults, (results, sublist) -> {
                    final String query = sublist.first;
                    Timber.i("HANDLE QUERY %s", query);
                    // Cached results are keyed by query text and dropped when the source sends a new list.
                    if (lastSource[0] != sublist.second) {
                        // The comparison is by identity, so a new list instance with equal
                        // contents also clears the cache.
                        results.clear();
                        lastSource[0] = sublist.second;
                    }
                    if (results.containsKey(query)) {
                        // A repeated query, such as backspacing to a cached text, reuses the
                        // stored list without filtering.
                        searchRelay.accept(new SearchUI(query, results.get(query).list)); // sending result to FrontEnd
                    } else {
                        SearchResult previousResult = null;
                        if (query.length() > 1) {
                            // Finds the longest cached prefix, whose hits and T9 strings are
                            // reused.
                            previousResult = checkPreviousResult(results, query);
                        }
                        SearchResult currentResult;
                        if (previousResult == null) {
                            // New set of data (query was changed)
                            currentResult = prepareFirstQuery(query);
                            filterFirstList(sublist.second, currentResult);
                        } else {
                            if (previousResult.list.size() == 0) {
                                // An empty prefix result stays empty, because extending a query
                                // only filters the prefix's hits. The prefix's indexes and strings
                                // are carried over unchanged.
                                currentResult = new SearchResult(query, previousResult.indexes, previousResult.list, previousResult.t9queries);
                            } else {
                                // Extend the previous T9 queries with the newly typed digits
                                currentResult = prepareNextQueries(query, previousResult.indexes, previousResult.t9queries);
                                filterNextList(previousResult.list, currentResult);
                            }
                        }
                        searchRelay.accept(new SearchUI(query, currentResult.list));
                        // Cached after sending, so the next keystroke can extend this result.
                        results.put(query, currentResult);
                    }
                })
                .subscribe(o -> Timber.i("It will never be ended"),
                        throwable -> {
                            // Once an error arrives here, the subscription has ended and no
                            // further queries are handled.
                            Crashlytics.logException(throwable);
                            Timber.e(throwable);
                        }
                );
        compositeDisposable.add(disposable);
    }

    /**
     * Builds every letter string for the query's digits, using at most PURE_QUERY_LIMIT of them.
     * The strings are laid out like a mixed-radix counter. For digits with 3 and 4 letters,
     * multipleSize is 12. The first digit uses dim 4, so position i takes letter i/4; the second
     * uses dim 1, so it takes letter i%4. This gives 12 distinct strings in order.
     */
    @NonNull
    private SearchResult prepareFirstQuery(String query) {
        SearchResult result = new SearchResult(query);
        List<Integer> indexes = getIndexes(query.toCharArray());
        int multipleSize = getMultipleSize(indexes);
        int pureQuerySize = indexes.size() < PURE_QUERY_LIMIT
                ? indexes.size()
                : PURE_QUERY_LIMIT;

        StringBuilder[] tempQueries = new StringBuilder[multipleSize];
        if (multipleSize > 0) {
            int dim = multipleSize;
            for (int side = 0; side < pureQuerySize; side++) {
                int index = indexes.get(side);
                char[] pureLetters = letters[index];
                dim /= pureLetters.length;
                for (int i = 0; i < multipleSize; i++) {
                    if (side == 0)
                        tempQueries[i] = new StringBuilder();
                    tempQueries[i].append(pureLetters[(i / dim) % pureLetters.length]);
                }
            }
        }
        String[] t9Queries = getT9Queries(new String[0], pureQuerySize, multipleSize, tempQueries);
        result.t9queries = t9Queries;
        result.indexes = indexes;
        return result;
    }

    /**
     * Extends the prefix's surviving strings with letters for the newly typed digits only, found
     * by skipping as many digits as the prefix had. Each old string is repeated multipleSize
     * times. With 2 old strings and one new digit of 3 letters, newArraySize is 6. Positions 0 to
     * 2 start from old string 0 and 3 to 5 from old string 1, and i%3 picks the appended letter.
     */
    private SearchResult prepareNextQueries(String query, List<Integer> previousIndexes, String[] previousQueries) {
        SearchResult result = new SearchResult(query);
        List<Integer> indexes = getIndexes(query.toCharArray());
        List<Integer> sublistIndexes = indexes.subList(previousIndexes.size(), indexes.size());
        int multipleSize = getMultipleSize(sublistIndexes);
        int newArraySize = previousQueries.length * multipleSize;
        int pureQuerySize = sublistIndexes.size() < PURE_QUERY_LIMIT
                ? sublistIndexes.size()
                : PURE_QUERY_LIMIT;

        StringBuilder[] tempQueries = new StringBuilder[newArraySize];
        if (multipleSize > 0) {
            int dim = multipleSize;
            for (int side = 0; side < pureQuerySize; side++) {
                int index = sublistIndexes.get(side);
                char[] pureLetters = letters[index];
                dim /= pureLetters.length;
                for (int i = 0; i < newArraySize; i++) {
                    if (side == 0)
                        tempQueries[i] = new StringBuilder(previousQueries[i / multipleSize]);
                    tempQueries[i].append(pureLetters[(i / dim) % pureLetters.length]);
                }
            }
        }
        String[] t9Queries = getT9Queries(previousQueries, pureQuerySize, newArraySize, tempQueries);
        result.t9queries = t9Queries;
        result.indexes = indexes;
        return result;
    }

    /**
     * Converts the builders only when at least one digit was expanded. Otherwise it returns the
     * old strings, which for a first query is an empty array.
     */
    private String[] getT9Queries(String[] oldQueries, int pureQuerySize, int newArraySize, StringBuilder[] tempQueries) {
        String[] t9Queries;
        if (pureQuerySize > 0) {
            t9Queries = new String[newArraySize];
            for (int i1 = 0; i1 < newArraySize; i1++) {
                t9Queries[i1] = tempQueries[i1].toString();
            }
        } else {
            t9Queries = oldQueries;
        }
        return t9Queries;
    }



    /**
     * Multiplies the letter counts to get how many strings will be built; for example, three
     * digits with 3 letters each give 27. An empty list gives 1.
     */
    private int getMultipleSize(List<Integer> indexes) {
        int multipleSize = 1;
        for (int i = 0; i < indexes.size(); i++) {
            int index = indexes.get(i);
            multipleSize *= quantity[index];
            if (i == PURE_QUERY_LIMIT)
                break;
        }
        return multipleSize;
    }

    /**
     * Returns the cached result for the longest prefix of the query.
     */
    @Nullable
    private SearchResult checkPreviousResult(Map<String, SearchResult> results, String query) {
        // Trims one character at a time, for example 2345, then 234, 23 and 2. It returns null
        // when no non-empty prefix is cached.
        int index = query.length();
        while (index != 0) {
            if (results.containsKey(query))
                return results.get(query);
            index--;
            query = query.substring(0, index);
        }
        return null;
    }

    private Pair<String, List<Searchable>> handleList(String s, List<Searchable> searchables) {
        return new Pair<>(s, searchables);
    }

    /**
     * Matches only a query that is all digits and non-empty after NumberUtil.clearNumber, and
     * checks it as a substring of the cleaned number. A null number never matches.
     */
    private boolean checkNumber(String number, String query) {
        String number2 = NumberUtil.clearNumber(query);
        if (number != null && TextUtils.isDigitsOnly(query) && !TextUtils.isEmpty(number2)) {
            String clearNumber = NumberUtil.clearNumber(number);
            return clearNumber.contains(number2);
        } else {
            return false;
        }
    }

    /**
     * Case-insensitive substring match; a null name never matches.
     */
    private boolean checkName(String name, String query) {
        return name != null && name.toLowerCase().contains(query.toLowerCase());
    }

    /**
     * Returns the first query string that the lower-cased name starts with, so the order of
     * queries decides which one is reported.
     */
    private String checkT9Name(String name, String[] queries) {
        if (name == null)
            return null;
        name = name.toLowerCase();
        for (String query : queries) {
            if (name.startsWith(query))
                return query;
        }
        return null;
    }


    /**
     * Keeps only digit characters, as 0 to 9 in their original order, so a query of letters alone
     * gives an empty list.
     */
    private List<Integer> getIndexes(char[] query) {
        List<Integer> indexes = new ArrayList<>();

        for (char c : query) {
            int number = ((int) c) - SHIFT;
            if (number > 9 || number < 0)
                continue;
            indexes.add(number);
        }
        return indexes;
    }

    public Observable<SearchUI> observe() {
        return searchRelay;
    }

    public Observable<String> observeQuery() {
        return numberQuery;
    }

    /**
     * Synchronized so that concurrent callers do not push into the relay at the same time.
     */
    public synchronized void setNumberQuery(String number) {
        this.numberQuery.accept(number);
    }

    public String getQuery() {
        return numberQuery.getValue();
    }

    /**
     * Filters the full source list. A blank query lists every item with match type 1. Afterwards
     * t9queries holds only the strings that prefix-matched some name.
     */
    private void filterFirstList(List<Searchable> inputList, SearchResult result) {
        List<ItemList> list = new ArrayList<>();
        final String query = result.query;
        Set<String> newQueries = new ArraySet<>();

        if (query.trim().length() > 0) {
            for (Searchable searchable : inputList) {
                filterItem(result, list, query, newQueries, searchable);
            }
        } else {
            for (Searchable searchable : inputList) {
                list.add(new ItemList(searchable, new Query(query, 1)));
            }
        }
        result.list = list;
        result.t9queries = newQueries.toArray(new String[newQueries.size()]);
    }

    /**
     * Works like filterFirstList but over the prefix's hits, and a blank query here yields an
     * empty list.
     */
    private void filterNextList(List<ItemList> oldList, SearchResult result) {
        ArrayList<ItemList> list = new ArrayList<>();
        final String query = result.query;
        Set<String> newQueries = new ArraySet<>();

        if (query.trim().length() > 0) {
            for (ItemList itemList : oldList) {
                filterItem(result, list, query, newQueries, itemList.searchable);
            }
        }
        result.list = list;
        result.t9queries = newQueries.toArray(new String[newQueries.size()]);
    }

    /**
     * Adds each item at most once. A name match gives type 1, otherwise a number match gives type
     * 2, otherwise a T9 match adds it with the matched string as its query. A matching T9 string
     * always goes into newQueries, even when the item was already added.
     */
    private void filterItem(SearchResult result, List<ItemList> list, String query, Set<String> newQueries, Searchable searchable) {
        boolean isFound = false;
        if (checkName(searchable.getName(), query)) {
            list.add(new ItemList(searchable, new Query(query, 1)));
            isFound = true;
        } else if (checkNumber(searchable.getNumber(), query)) {
            list.add(new ItemList(searchable, new Query(query, 2)));
            isFound = true;
        }

        String t9QueryName = checkT9Name(searchable.getName(), result.t9queries);
        if (t9QueryName != null) {
            if (!isFound) {
                list.add(new ItemList(searchable, new Query(t9QueryName, 1)));
            }
            newQueries.add(t9QueryName);
        }
    }
}
