/*
 * Checks ApiLimiter over an ApiLimitationStorage that is kept in a KeyStorage on the Robolectric
 * application. The first test uses up the common quota on a fresh limiter, and search requests
 * still pass after it. The second seeds storage with a day-old date and a search count one short
 * of the day limit, then expects two searches to pass.
 */
package id.caller.viewcaller.features.id;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.format.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import id.caller.viewcaller.data.local.ApiLimitationStorage;
import id.caller.viewcaller.data.local.KeyStorage;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiLimiterTest {

    @Test
    public void identifyRequestsStopAtTheHourlyQuotaWhileSearchesGoOn() {
        ApiLimiter limiter = new ApiLimiter(new ApiLimitationStorage(new KeyStorage(RuntimeEnvironment.getApplication())));
        int allowed = 0;
        // Counts the common requests let through until the first refusal; the 1000 cap ends the
        // loop even if the limiter never refuses.
        while (limiter.isAllowed(RequestSource.COMMON) && allowed < 1000) {
            allowed++;
        }
        // More than one, but fewer than COMMON_HOUR_LIMIT, common requests must pass before the
        // refusal.
        assertTrue(allowed > 1 && allowed < ApiLimiter.COMMON_HOUR_LIMIT);
        assertFalse(limiter.isAllowed(RequestSource.COMMON));
        assertTrue(limiter.isAllowed(RequestSource.SEARCH));
    }

    @Test
    public void searchQuotaStartsAgainOnANewDay() {
        ApiLimitationStorage storage = new ApiLimitationStorage(new KeyStorage(RuntimeEnvironment.getApplication()));
        // A stored date one day back marks the saved counters as another day's.
        storage.setDate(System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS);
        storage.setSearchDayCounter(ApiLimiter.SEARCH_DAY_LIMIT - 1);
        ApiLimiter limiter = new ApiLimiter(storage);
        // With the count at SEARCH_DAY_LIMIT - 1, the second search would go past the limit if the
        // old count still held, so both passing shows the count restarted.
        assertTrue(limiter.isAllowed(RequestSource.SEARCH));
        assertTrue(limiter.isAllowed(RequestSource.SEARCH));
    }
}
