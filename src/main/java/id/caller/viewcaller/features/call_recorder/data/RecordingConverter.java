/*
 * Turns a CallDb row into a RecordingUI for display. It copies the contact name and photo from
 * AppCache, formats the duration as mm:ss and the start time as HH:mm, and assigns a day-group
 * header. The header id is the calendar-day distance from today, labelled today, yesterday or a
 * written date.
 */
package id.caller.viewcaller.features.call_recorder.data;

import android.content.Context;
import android.text.TextUtils;

import id.caller.viewcaller.R;
import id.caller.viewcaller.data.database.CallDb;
import id.caller.viewcaller.data.manager.AppCache;
import id.caller.viewcaller.main.model.RecordingUI;
import id.caller.viewcaller.models.CacheContactInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;
import org.joda.time.Days;

@Singleton
public class RecordingConverter {

    public static final long WEEK = 7 * 24 * 3600 * 1000L;
    private static final long DAY = 24 * 3600 * 1000;
    private static final int HOUR = 3600;
    private static final int MINUTE = 60;

    private final Context context;
    private final AppCache cache;

    @Inject
    public RecordingConverter(Context context, AppCache cache) {
        this.context = context;
        this.cache = cache;
    }

    public RecordingUI convertDbToUI(CallDb db) {
        RecordingUI recording = new RecordingUI(db.getNumber());
        copyDataFromCache(recording, db.getNumber());
        recording.setId(db.getId());
        recording.setDuration(getDuration(db.getDuration()));
        recording.setType(db.getType());
        recording.setFilePath(db.getFilePath());
        long time = db.getDate();
        DateTime dateTime = new DateTime(time);
        String timeDate = getTimeHHmm(dateTime);
        recording.setTime(timeDate);
        // Fills in headerId and headerValue on the recording rather than returning them.
        getHeader(recording, dateTime);
        return recording;
    }

    /**
     * Splits seconds into minutes and a remainder; 125 gives 2 and 5, shown as "02:05". Minutes
     * are not capped at 59, so 3725 gives "62:05".
     */
    private String getDuration(int duration) {
        int minutes = (int) (duration / MINUTE);
        int sec = (int) (duration %  MINUTE);
        return addZero(minutes) + ":" + addZero(sec);
    }

    /**
     * Reads the DateTime's own zone, which for new DateTime(millis) is the JVM default zone,
     * giving 24-hour text such as "09:07".
     */
    private String getTimeHHmm(DateTime dateTime) {
        int hour = dateTime.getHourOfDay();
        int min = dateTime.getMinuteOfHour();
        return addZero(hour) + ":" +  addZero(min);
    }

    private void getHeader(RecordingUI recordingUI, DateTime recDate) {
        DateTime date = DateTime.now();
        // Calendar days between the recording's date and today. A recording on 31 Dec seen on
        // 1 Jan gives 1, which shows as yesterday.
        int diffInDays = Days.daysBetween(recDate.toLocalDate(), date.toLocalDate()).getDays();
        recordingUI.setHeaderId(diffInDays);
        // get header label
        switch (recordingUI.getHeaderId()) {
            case 0:
                recordingUI.setHeaderValue(context.getString(R.string.today));
                break;
            case 1:
                recordingUI.setHeaderValue(context.getString(R.string.yesterday));
                break;
            default:
                String headerDate = getDate(context, recDate);
                recordingUI.setHeaderValue(headerDate);
                break;
        }
    }

    /**
     * Builds a label of month name, day and year, taking the name from the R.array.months resource
     * by month number.
     */
    private static String getDate(Context context, DateTime dateTime) {
        int month = dateTime.getMonthOfYear();
        int day = dateTime.getDayOfMonth();
        int year = dateTime.getYear();
        String[] months = context.getResources().getStringArray(R.array.months);
        String monthName = months[month];
        return monthName + " " + day + ", " + year;
    }

    /**
     * Pads only values below 10, so 7 becomes "07" and 12 stays "12".
     */
    private String addZero(int time) {
        return time < 10 ? "0" + time : String.valueOf(time);
    }

    /**
     * Fills each field only while it is still unset on the recording, treating empty text, null
     * and a contactId of -1 as unset. A null cache entry leaves the recording as built.
     */
    private void copyDataFromCache(RecordingUI recording, String number) {
        CacheContactInfo info = cache.getCachedInfo(number);
        if (info != null) {
            if (TextUtils.isEmpty(recording.getName()) && !TextUtils.isEmpty(info.name)) {
                recording.setName(info.name);
            }
            if (recording.getPhotoUri() == null && info.photoUri != null) {
                recording.setPhotoUri(info.photoUri);
            }
            if (recording.getPhotoBitmap() == null && info.photoBitmap != null) {
                recording.setPhotoBitmap(info.photoBitmap);
            }
            if (recording.getContactId() == -1 && info.contactId != -1) {
                recording.setContactId(info.contactId);
            }
        }
    }
}
