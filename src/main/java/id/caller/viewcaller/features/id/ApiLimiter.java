/*
 * Decides whether an API call may go ahead by counting calls in ApiLimitationStorage against daily
 * and hourly limits. Counters are reset when the stored timestamp is on another day or in another
 * hour. isAllowed is the entry point: SEARCH requests count only against a daily search counter,
 * and all other sources count against a shared daily counter and then an hourly one. Each allowed
 * call writes an incremented counter back to storage, while the counter that refuses a call is
 * left unchanged.
 */
package id.caller.viewcaller.features.id;

import id.caller.viewcaller.data.local.ApiLimitationStorage;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

import timber.log.Timber;

@Singleton
public class ApiLimiter {

    private static final String LOG_TAG = "ApiLimiter";

    /**
     * Limits are compared with >= after incrementing, and a reset call counts as the first. That
     * allows at most 119 searches and 199 other calls per day, and 49 other calls per hour.
     */
    public static final int SEARCH_DAY_LIMIT = 120;
    public static final int COMMON_HOUR_LIMIT = 50;
    public static final int COMMON_DAY_LIMIT = 200;

    private final ApiLimitationStorage limitationStorage;


    @Inject
    public ApiLimiter(ApiLimitationStorage limitationStorage) {
        this.limitationStorage = limitationStorage;
    }

    public boolean isAllowed(RequestSource source) {
        long currentDate = System.currentTimeMillis();
        long localDate = limitationStorage.getDate();

        // A stored date of -1 is treated as never initialized: every counter is reset to 1 and the
        // call is allowed.
        if (localDate == -1) {
            updateDayLimit(currentDate);
            return true;
        }

        DateTime current = new DateTime(currentDate);
        DateTime local = new DateTime(localDate);
        if (source == RequestSource.SEARCH) {
            return checkDay(currentDate, current, local);
        } else {
            return checkDayAndHour(currentDate, current, local);
        }
    }

    private boolean checkDayAndHour(long currentDate, DateTime current, DateTime local) {
        // On a new day all counters restart at 1 for this call, and the hour check is skipped.
        if (!isItTheSameDay(local, current)) {
            updateDayLimit(currentDate);
            return true;
        }

        // The day counter is saved before the hour check, so a call refused by the hour limit
        // still counts against the day.
        final int dayCounter = limitationStorage.getDayCounter() + 1;
        if (dayCounter >= COMMON_DAY_LIMIT) {
            return false;
        }
        limitationStorage.setDayCounter(dayCounter);
        return checkHour(currentDate, current, local);
    }

    private boolean checkDay(long currentDate, DateTime current, DateTime local) {
        if (!isItTheSameDay(local, current)) {
            updateDayLimit(currentDate);
            return true;
        }

        final int searchDayCounter = limitationStorage.getSearchDayCounter() + 1;
        Timber.tag(LOG_TAG).i("Check day: %s", searchDayCounter);
        if (searchDayCounter >= SEARCH_DAY_LIMIT) {
            return false;
        }
        limitationStorage.setSearchDayCounter(searchDayCounter);
        return true;
    }

    private boolean checkHour(long currentDate, DateTime current, DateTime local) {
        if (!isItTheSameHour(local, current)) {
            updateHourLimit(currentDate);
            return true;
        }

        final int hourCounter = limitationStorage.getHourCounter() + 1;
        if (hourCounter >= COMMON_HOUR_LIMIT) {
            return false;
        }
        limitationStorage.setHourCounter(hourCounter);
        return true;
    }

    /**
     * Compares only the day-of-year field, in the default time zone that DateTime(long) uses; for
     * example, 10:00 and 23:59 on one date give true.
     */
    public boolean isItTheSameDay(DateTime local, DateTime current) {
        return (local.getDayOfYear() - current.getDayOfYear()) == 0;
    }

    /**
     * Subtraction is symmetric, so the swapped parameter names do not change the result; only the
     * hour-of-day field is compared.
     */
    public boolean isItTheSameHour(DateTime current, DateTime local) {
        return (current.getHourOfDay() - local.getHourOfDay()) == 0;
    }

    /**
     * Moves the stored date to now without touching the day counters, which is consistent because
     * this runs only within the same day.
     */
    private void updateHourLimit(long currentDate) {
        limitationStorage.setDate(currentDate);
        limitationStorage.setHourCounter(1);
    }

    private void updateDayLimit(long currentDate) {
        limitationStorage.setDate(currentDate);
        limitationStorage.setDayCounter(1);
        limitationStorage.setHourCounter(1);
        limitationStorage.setSearchDayCounter(1);
    }
}
