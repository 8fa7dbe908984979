/*
 * Builds a ContactsCollector through the same providers the app uses: WebModule for the Retrofit
 * API on its OkHttp client, PhoneModule, DatabaseModule and AnalyticsCenter. It runs the collector
 * against a CallerIdServer class rule that counts the requests made for each number. Every
 * collector gets a fresh ApiLimiter whose storage is built over the application's KeyStorage, and
 * the SIM country is set before it is built. The tests cover the cache after one server lookup,
 * spam reports and their answers, and lookups refused by the hourly quota or by the SIM country.
 */
package id.caller.viewcaller.features.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import id.caller.viewcaller.AppTest;
import id.caller.viewcaller.CallerIdServer;
import id.caller.viewcaller.data.analytics.AnalyticsCenter;
import id.caller.viewcaller.data.local.ApiLimitationStorage;
import id.caller.viewcaller.data.local.KeyStorage;
import id.caller.viewcaller.di.modules.DatabaseModule;
import id.caller.viewcaller.di.modules.PhoneModule;
import id.caller.viewcaller.di.modules.WebModule;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * ContactsCollector as the app builds it (WebModule/PhoneModule/DatabaseModule providers, OkHttp
 * pinned to res/raw/dumbo) against stubs/callerid-server started here, in the running app (its analytics SDKs).
 */
public class ContactsCollectorServerTest extends AppTest {

    /**
     * One server for the whole class, so its request counts add up across the three tests; each
     * test uses its own numbers.
     */
    @ClassRule
    public static final CallerIdServer server = new CallerIdServer();

    private static ContactsCollector collector(String simCountry) {
        Context context = RuntimeEnvironment.getApplication();
        // The SIM country goes on the shadow TelephonyManager before the collector is built; the
        // last test expects a "de" collector to return no names.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(simCountry);
        WebModule web = new WebModule();
        IdentifyApi api = web.provideApi(WebModule.provideRetrofit(WebModule.provideCallFactory(),
                WebModule.provideConverterFactory(), web.provideClient(context)));
        // The limiter gets its own storage over the application's KeyStorage. The third test
        // writes counters through a separate storage() and expects this collector to act on them.
        return new PhoneModule().provideContactsCollector(context, api, limiter(),
                DatabaseModule.provideDatabase(context), new AnalyticsCenter(context));
    }

    private static ApiLimiter limiter() {
        return new ApiLimiter(storage());
    }

    private static ApiLimitationStorage storage() {
        return new ApiLimitationStorage(new KeyStorage(RuntimeEnvironment.getApplication()));
    }

    private static Person lookUp(ContactsCollector collector, String number) {
        // numbersToNames resolves to a map keyed by number; Map.get gives null for a number the
        // map leaves out.
        return collector.numbersToNames(Collections.singletonList(number)).blockingGet().get(number);
    }

    @Test
    public void namesComeFromTheServerOnceThenFromTheCache() throws Exception {
        ContactsCollector collector = collector("us");

        Person known = lookUp(collector, "2025550143");
        assertEquals("Jane Roe", known.getName());
        Person again = lookUp(collector, "2025550143");
        assertEquals("Jane Roe", again.getName());
        // Two lookups but only one server request: the second answer came from the local cache.
        assertEquals(1, server.requests("2025550143"));

        // A number the server does not know still comes back as a Person, with an empty name and
        // no spam flag.
        Person unknown = lookUp(collector, "2025550100");
        assertEquals("", unknown.getName());
        assertFalse(unknown.isSpam());
    }

    @Test
    public void aReportedNumberComesBackAsSpam() throws Exception {
        ContactsCollector collector = collector("us");

        // The Single's result is cast to int to compare it with the SpamResponse constants.
        assertEquals(SpamResponse.SUCCESS, (int) collector.reportAsSpam("2025550111")
                .subscribeOn(Schedulers.io()).blockingGet());
        Person person = lookUp(collector, "2025550111");
        assertTrue(person.isSpam());
        assertEquals(1, person.getTotalSpamReports());
        assertEquals(SpamResponse.ALREADY_REPORTED, (int) collector.reportAsSpam("2025550111")
                .subscribeOn(Schedulers.io()).blockingGet());
        assertEquals(2, server.requests("2025550111"));
    }

    @Test
    public void noRequestPastTheHourlyQuotaOrInAProtectedCountry() throws Exception {
        ContactsCollector collector = collector("us");
        lookUp(collector, "2025550188"); // cached, not spam
        ApiLimitationStorage storage = storage();
        // Today's date keeps the counters below as current ones, not as a past day's.
        storage.setDate(System.currentTimeMillis());
        storage.setDayCounter(1);
        storage.setHourCounter(ApiLimiter.COMMON_HOUR_LIMIT - 1);
        // test().awaitDone waits up to 10 s for the Single to end, then asserts the error it ended
        // with.
        collector.numbersToNames(Collections.singletonList("2025550122")).test()
                .awaitDone(10, TimeUnit.SECONDS).assertError(LimitException.class);
        // A report the quota stops still marks the cached number as spam
        collector.reportAsSpam("2025550188").subscribeOn(Schedulers.io()).test()
                .awaitDone(10, TimeUnit.SECONDS).assertError(LimitException.class);
        assertTrue(lookUp(collector, "2025550188").isSpam());
        assertEquals(1, server.requests("2025550188"));

        // A "de" SIM gives an empty map for a German number, and the sum of both numbers' request
        // counts must stay 0.
        Map<String, Person> none = collector("de").numbersToNames(Collections.singletonList("+4930901820")).blockingGet();
        assertTrue(none.isEmpty());
        assertEquals(0, server.requests("2025550122") + server.requests("30901820"));
    }
}
