/*
 * Resolves phone numbers to Person records: it reads the local CallerIdDatabase first, asks
 * IdentifyApi in one batch for the rest, and also reports numbers as spam. Each raw number is
 * normalized with libphonenumber into a cache key of national-number digits and a country prefix,
 * using the SIM country and dialing prefix captured at construction. Network calls first ask
 * ApiLimiter for a slot and fail with LimitException when refused. No lookup happens in countries
 * GDPRUtils flags. Fetched results, including empty placeholders for unanswered numbers, are
 * written back to the cache with an expiry.
 */
package id.caller.viewcaller.features.id;

import android.content.Context;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import id.caller.viewcaller.data.analytics.AnalyticsCenter;
import id.caller.viewcaller.data.database.CallerIdDatabase;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

import timber.log.Timber;

public class ContactsCollector {

    /**
     * Cache lifetimes in hours: answered lookups stay valid for 168 hours (seven days), and
     * unanswered numbers for only 1 hour, so those are asked again soon.
     */
    private static final int GOOD_CACHE = 168;
    private static final int BAD_CACHE = 1;

    private final CallerIdDatabase cache;
    private final IdentifyApi api;
    private final AnalyticsCenter analytics;
    private final Context context;
    /**
     * SIM country ISO code in upper case, or null if reading it threw; it is used as the default
     * region when parsing.
     */
    private final String countryCode;
    /**
     * Digits put after "+" for numbers written without one, and the request prefix when parsing
     * fails.
     */
    private final String devicePrefix;
    private final ApiLimiter apiLimiter;
    private final PhoneNumberUtil phoneUtil;

    public ContactsCollector(Context context,
                             IdentifyApi api,
                             ApiLimiter apiLimiter,
                             CallerIdDatabase cache,
                             AnalyticsCenter analytics) {
        this.context = context;
        this.api = api;
        this.apiLimiter = apiLimiter;
        this.analytics = analytics;
        this.cache = cache;
        this.phoneUtil = PhoneNumberUtil.getInstance();
        this.countryCode = getSimCountry(context);
        // Depends on countryCode, so this assignment has to stay after it.
        this.devicePrefix = Iso2Phone.getPhone(countryCode);
    }

    /**
     * Emits 2 when the cached Person is already marked spam, in which case no request is sent, and
     * 0 once the server accepts the report. A refused limiter slot or a failed request arrives as
     * an error. Nothing sets a scheduler here, so the cache read runs on the subscribing thread.
     */
    public Single<Integer> reportAsSpam(String originalNumber) {
        return Single.just(originalNumber)
                .flatMap((Function<String, SingleSource<Integer>>)number -> {
                    Phonenumber.PhoneNumber phoneNumber = parseNumber(number);

                    // Uses the same key rule as checkCache, so a report finds the entry a lookup
                    // stored: the national-number digits when parsing gives a non-zero result,
                    // otherwise the raw string.
                    String localKey = number;
                    if (phoneNumber != null && phoneNumber.getNationalNumber() != 0) {
                        localKey = String.valueOf(phoneNumber.getNationalNumber());
                    }

                    Person cached = cache.getPerson(localKey);
                    // An unknown number is reported to the server, but nothing is written to the
                    // cache.
                    if (cached == null) {
                        return makeSpamRequest(getRequest(number, phoneNumber));
                    }

                    if (cached.isSpam()) {
                        return Single.just(2);
                    } else {
                        // The flag is set and saved before the request, so it stays set even if
                        // the report then fails or the limiter refuses it; on success it is saved
                        // once more.
                        cached.setSpam(true);

                        return cache.savePerson(cached).andThen(makeSpamRequest(getRequest(number, phoneNumber)))
                                .doOnSuccess(integer -> updateLocalAsSpam(cached));
                    }
                });
    }

    private void updateLocalAsSpam(Person person) {
        person.setSpam(true);
        // This save runs on the io scheduler and the returned Single does not wait for it.
        cache.savePerson(person).subscribeOn(Schedulers.io()).subscribe();
    }

    private Single<Integer> makeSpamRequest(CallerIdRequest request) {
        // The slot is taken when this Single is built, which inside reportAsSpam happens at
        // subscription; every report uses the COMMON limit.
        if (apiLimiter.isAllowed(RequestSource.COMMON)) {
            return api.reportSpam(request)
                    .toSingle(() -> 0);
        } else {
            analytics.limitExceeded();
            return Single.error(new LimitException());
        }
    }

    /**
     * Looks up numbers under the shared COMMON limit rather than the search limit.
     */
    public synchronized Single<Map<String, Person>> numbersToNames(List<String> numbers) {
        return numbersToNames(numbers, RequestSource.COMMON);
    }

    /**
     * The lock covers only assembling the chain; the cache reads and the network call run later on
     * the io scheduler, once the Single is subscribed. The result maps each distinct input string
     * to its Person.
     */
    public synchronized Single<Map<String, Person>> numbersToNames(List<String> numbers,
                                                                   RequestSource source) {
        // In a protected country there is no cache read and no request, and the result is an empty
        // map.
        if (GDPRUtils.isProtectedCountry(context)) {
            return Single.just(new HashMap<>());
        }
        // distinct drops only identical strings, so with device prefix 62 both "0812345" and
        // "+62812345" stay and resolve to key "812345". This cold Observable is subscribed three
        // times below: by cachedCollector, by callerIdRequest, and again through fetchedCollector.
        // checkCache therefore repeats its database read and expired-entry removal on each
        // subscription.
        Observable<CollectorData> observable = Observable.fromIterable(numbers)
                .distinct()
                .map(number -> checkCache(number));


        final Single<List<Person>> cachedCollector = observable
                .filter(CollectorData::isCached)
                .map(CollectorData::getPerson)
                .toList();

        Single<List<CallerIdRequest>> callerIdRequest = observable
                .filter(CollectorData::isRequest)
                .map(CollectorData::getRequest)
                .toList();
        // One batch call covers all uncached numbers, and its responses become Persons with a
        // GOOD_CACHE expiry.
        Single<List<Person>> fetchedCollector = callerIdRequest
                .flatMap((Function<List<CallerIdRequest>, SingleSource<List<CallerIdResponse>>>)
                        requests -> makeIdRequest(requests, source))
                .flatMapObservable(Observable::fromIterable)
                .map(this::convertToPerson)
                .toList();

        // Pairs requests with responses before saving. Single.zip fails as soon as either source
        // fails, so a LimitException or network error also discards the cached hits.
        Single<List<Person>> zippedList = Single.zip(callerIdRequest, fetchedCollector, this::addBadRequests)
                .doOnSuccess(this::saveToCache);

        // The final map is built from cached hits first and then from fetched ones.
        return Single.zip(cachedCollector, zippedList, this::mergeLists)
                .subscribeOn(Schedulers.io());
    }

    @NonNull
    private CollectorData checkCache(String number) {
        // The literal "Private number" is never parsed or looked up; it is answered with a Person
        // built from that string alone.
        if (number.equals("Private number")) {
            return new CollectorData(new Person(number));
        }

        Phonenumber.PhoneNumber phoneNumber = parseNumber(number);

        String localKey = number;
        if (phoneNumber != null && phoneNumber.getNationalNumber() != 0) {
            localKey = String.valueOf(phoneNumber.getNationalNumber());
        }

        Person cached = cache.getPerson(localKey);
        if (cached == null) {
            return new CollectorData(getRequest(number, phoneNumber));
        }

        // Expiry is absolute epoch milliseconds; an expired entry is deleted and requested again.
        if (cached.getExpirationDate() < DateTime.now().getMillis()) {
            cache.removePerson(cached);
            return new CollectorData(getRequest(number, phoneNumber));
        }
        // The entry may have been stored under another raw form, so resetting originalNumber makes
        // mergeLists key it by the string passed in.
        cached.setOriginalNumber(number);
        return new CollectorData(cached);
    }

    @NonNull
    private CallerIdRequest getRequest(String number, Phonenumber.PhoneNumber phoneNumber) {
        int prefix;
        String localKey;

        // When parsing fails, the request uses the device prefix and the raw string;
        // Integer.valueOf throws NumberFormatException if that prefix is null or not an integer.
        // When parsing succeeds with country code 62 and national number 812345, the request gets
        // prefix "62" and number "812345".
        if (phoneNumber == null) {
            prefix = Integer.valueOf(devicePrefix);
            localKey = number;
        } else {
            prefix = phoneNumber.getCountryCode();
            localKey = String.valueOf(phoneNumber.getNationalNumber());
        }
        return new CallerIdRequest(String.valueOf(prefix), localKey, number);
    }

    private Single<List<CallerIdResponse>> makeIdRequest(List<CallerIdRequest> request, RequestSource source) {
        // An empty batch returns an empty list without touching the limiter, and a non-empty batch
        // of any size uses exactly one slot.
        if (request.size() > 0) {
            if (apiLimiter.isAllowed(source)) {
                return api.identify(request);
            } else {
                analytics.limitExceeded();
                return Single.error(new LimitException());
            }
        }
        return Single.just(new ArrayList<>());
    }

    /**
     * Each request claims at most one response with its number, and a claimed response leaves
     * cloneList, so requests with equal numbers cannot share one. An unmatched request gets a
     * placeholder with an empty name, no spam and a BAD_CACHE expiry. collector is changed in
     * place and returned.
     */
    private List<Person> addBadRequests(List<CallerIdRequest> requests, List<Person> collector) {
        final List<Person> cloneList = new ArrayList<>(collector);
        for (CallerIdRequest request : requests) {
            Person find = null;
            for (Person person : cloneList) {
                if (request.number.equals(person.getNumber())) {
                    find = person;
                    break;
                }
            }
            if (find == null) {
                collector.add(new Person(request.originalNumber, "",
                        request.number, String.valueOf(request.prefix), false,
                        0, getExpirationDate(BAD_CACHE)));
            } else {
                // The response carries only the normalized number, so the caller's raw string is
                // set here for keying.
                find.setOriginalNumber(request.originalNumber);
                cloneList.remove(find);
            }
        }
        return collector;
    }

    private Person convertToPerson(CallerIdResponse response) {
        // originalNumber starts as the response number and is replaced in addBadRequests when a
        // request matches.
        return new Person(response.number, parseName(response.name), response.number,
                response.prefix, response.spam, response.totalSpamReports, getExpirationDate(GOOD_CACHE));
    }

    /**
     * Splits on single spaces and upper-cases each word's first letter with Locale.US, keeping the
     * rest of the word unchanged. Empty pieces from repeated or leading spaces are skipped, so "
     * john  doe" becomes "John Doe". A null name throws and fails the lookup.
     */
    private String parseName(String name) {
        final String[] words = name.split(" ");
        String result = "";
        for (int i = 0; i < words.length; i++) {
            String word = words[i];
            if (word.length() == 0) {
                continue;
            }
            result += word.substring(0, 1).toUpperCase(Locale.US);
            if (word.length() > 1) {
                result += word.substring(1);
            }
            if (i < words.length - 1) {
                result += " ";
            }
        }
        return result;
    }

    @NonNull
    private Map<String, Person> mergeLists(List<Person> cachedCollector,
                                           List<Person> fetchedCollector) {
        // An entry is replaced only when its name is null or empty, so a named Person beats a
        // placeholder in either order, and between two named entries the first one stays.
        final Map<String, Person> collector = new HashMap<>();
        for (Person person : cachedCollector) {
            final String origNumber = person.getOriginalNumber();

            if (!collector.containsKey(origNumber) || TextUtils.isEmpty(collector.get(origNumber).getName())) {
                collector.put(origNumber, person);
            }
        }

        for (Person person : fetchedCollector) {
            String origNumber = person.getOriginalNumber();
            if (!collector.containsKey(origNumber) || TextUtils.isEmpty(collector.get(origNumber).getName())) {
                collector.put(origNumber, person);
            }
        }

        return collector;
    }

    private void saveToCache(List<Person> collector) {
        // Skips the database call when there is nothing to store.
        if (collector.size() > 0) {
            cache.savePeople(collector);
        }
    }

    private long getExpirationDate(int expirationHours) {
        // For example, 168 hours puts the expiry seven days after now, in epoch milliseconds.
        return DateTime.now().plusHours(expirationHours).getMillis();
    }

    /**
     * Turns a leading "00" into "+", or else drops one leading "0", and adds "+" plus the device
     * prefix when there is no "+". Example: "0812345" with prefix 62 becomes "+62812345".
     */
    private Phonenumber.PhoneNumber parseNumber(String number) {
        if (number.startsWith("00")) {
            number = "+" + number.substring(2);
        } else if (number.startsWith("0")) {
            number = number.substring(1);
        }
        // True when the number has no "+" yet, so "+" and the device prefix are prepended;
        // "00441234" became "+441234" above and is left as it is.
        final boolean hasAddedPlus = !number.startsWith("+");
        final String num = (hasAddedPlus ? "+" + devicePrefix : "") + number;
        Phonenumber.PhoneNumber phoneNumber = null;
        // The first attempt parses the prefixed form with the SIM country as the default region.
        // Any failure is logged with the input and the region, and then the normalized number
        // without the added prefix is tried.
        try {
            phoneNumber = phoneUtil.parse(num, countryCode);
            if (phoneNumber == null) {
                throw new NullPointerException("phoneNumber is NULL");
            }
        } catch (Exception e) {
            Crashlytics.setString("parsed_number", num);
            Crashlytics.setString("country_code", countryCode);
            Crashlytics.logException(e);
            try {
                phoneNumber = phoneUtil.parse(number, countryCode);
                if (phoneNumber == null) {
                    throw new NullPointerException("phoneNumber is NULL");
                }
            } catch (NumberParseException | NullPointerException ex) {
                Crashlytics.setString("parsed_number", number);
                Crashlytics.setString("country_code", countryCode);
                Crashlytics.logException(ex);
            }
        }

        // Null when both attempts fail; callers then use the raw string as the key and the device
        // prefix for the request.
        return phoneNumber;
    }

    /**
     * Returns null when the telephony lookup throws, after logging the error.
     */
    private String getSimCountry(Context context) {
        String countryCode = null;
        try {
            countryCode = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso().toUpperCase();
        } catch (Exception e) {
            Timber.e(e);
            Crashlytics.logException(e);
        }
        return countryCode;
    }
}
