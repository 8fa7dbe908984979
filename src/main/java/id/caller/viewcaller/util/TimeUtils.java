/*
 * Formats call times and durations for display and fills the date fields of a CallsGroup.
 * Durations are whole seconds, timestamps are epoch milliseconds read as Joda DateTime in the
 * default time zone, and month names come from string arrays indexed by month number.
 */
package id.caller.viewcaller.util;

import android.content.Context;
import android.text.format.DateUtils;

import id.caller.viewcaller.R;
import id.caller.viewcaller.models.CallsGroup;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class TimeUtils {

    /**
     * 7 × 86,400,000 = 604,800,000 ms, a fixed length that ignores daylight-saving shifts.
     */
    public static final long WEEK = DateUtils.DAY_IN_MILLIS * 7;
    private static final int HOUR = 3600;
    private static final int MINUTE = 60;
    private static final long DAY = 24 * HOUR * 1000;

    /**
     * Pads single digits to two, e.g. 5 becomes "05" and 12 stays "12".
     */
    private static String addZeroIfNeeded(int value) {
        String output;

        if (value < 10) {
            output = "0" + value;
        } else {
            output = String.valueOf(value);
        }

        return output;
    }

    /**
     * Minutes are not wrapped at the hour, e.g. 3725 seconds gives "62:05".
     */
    public static String getRecordDuration(int duration) {
        int minutes = duration / MINUTE;
        int seconds = duration % MINUTE;

        return addZeroIfNeeded(minutes) + ":" + addZeroIfNeeded(seconds);
    }

    /**
     * Uses only the first millisDate entry, so the list must not be empty. dateId is the
     * number of calendar days between the call's date and today. For example, 31 Dec seen
     * on 1 Jan gives 1, which is "yesterday".
     */
    public static void updateDate(Context context, CallsGroup group) {
        DateTime time = new DateTime(group.millisDate.get(0));
        DateTime now = DateTime.now();

        // 24-hour clock, e.g. 9:05 pm gives "21:05".
        String timeOfDay = addZeroIfNeeded(time.getHourOfDay()) + ":" + addZeroIfNeeded(time.getMinuteOfHour());

        group.time = timeOfDay;
        group.dateId = Days.daysBetween(time.toLocalDate(), now.toLocalDate()).getDays();

        // A future date gives a negative dateId and falls to the default branch.
        switch (group.dateId) {
            case 0:
                group.date = context.getString(R.string.today);
                break;
            case 1:
                group.date = context.getString(R.string.yesterday);
                break;
            default:
                group.date = getDate(context, time);
        }
    }

    private static String getDate(Context context, DateTime time) {
        int month = time.getMonthOfYear();
        int day = time.getDayOfMonth();
        int year = time.getYear();

        // getMonthOfYear runs 1 to 12 and is used directly as the index, so January reads entry 1
        // of the months array.
        return context.getResources().getStringArray(R.array.months)[month] + " " + day + ", " + year;
    }

    public static long getWeekAgo() {
        return DateTime.now().getMillis() - WEEK;
    }

    public static boolean isItTheSameDay(long firstDate, long secondDate) {
        DateTime firstDateTime = new DateTime(firstDate);
        DateTime secondDateTime = new DateTime(secondDate);

        // Only the day of year is compared and the year is not checked, e.g. 10 January of two
        // different years both give day 10 and return true.
        int daysDiff = firstDateTime.getDayOfYear() - secondDateTime.getDayOfYear();
        return daysDiff == 0;
    }

    /**
     * 3725 seconds gives 1 hour, (3725 % 3600) / 60 = 2 minutes and 5 seconds, i.e. "1 hours 02
     * min 05 sec".
     */
    public static String getDuration(int time) {
        int hour = time / HOUR;
        int minutes = time / MINUTE;

        if (hour > 0) {
            minutes = (time % HOUR) / MINUTE;
        }
        int seconds = time % MINUTE;

        String duration = "";

        duration += hour > 0 ? hour + " hours " : "";
        duration += minutes > 0 ? addZeroIfNeeded(minutes) + " min " : "";
        // A zero seconds part prints "0 sec", so 0 gives "0 sec" and 60 gives "01 min 0 sec".
        duration += seconds > 0 ? addZeroIfNeeded(seconds) + " sec" : "0 sec";
        return duration;
    }

    public static String getDateTime(long date, Context context) {
        DateTime dateTime = new DateTime(date);
        // Indexed by month number 1 to 12, as in getDate.
        String month = context.getResources().getStringArray(R.array.months_short)[dateTime.getMonthOfYear()];
        int day = dateTime.getDayOfMonth();
        int hours = dateTime.getHourOfDay();
        int minutes = dateTime.getMinuteOfHour();

        return month + " " + day + " " + addZeroIfNeeded(hours) + ":" + addZeroIfNeeded(minutes);
    }
}
