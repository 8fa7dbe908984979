/*
 * Builds recording file names from a number and the current local time, and locates the recordings
 * directory under external storage at the RecordFileStorageConfig path, creating it if it is
 * absent.
 */
package com.jalvolin.record.core.util;

import android.os.Environment;
import android.support.annotation.NonNull;

import com.jalvolin.record.core.models.configs.RecordFileStorageConfig;
import com.jalvolin.record.di.CallRec;

import java.io.File;

import javax.inject.Inject;

import org.joda.time.DateTime;

@CallRec
public final class FileStorageUtils {
    private final RecordFileStorageConfig config;

    @Inject
    public FileStorageUtils(RecordFileStorageConfig config) {
        this.config = config;
    }

    /**
     * Number "123" with extension "mp3" gives "rec[123, dd-MM-yyyy, HH_mm_ss].mp3". The number is
     * inserted as given, so null appears as "null".
     */
    @NonNull
    public String generateName(String number, String ext){
        StringBuilder builder = new StringBuilder();
        builder.append("rec[")
                .append(number)
                .append(", ")
                .append(getNow())
                .append("].")
                .append(ext);
        return builder.toString();
    }

    /**
     * Uses DateTime.now() in the default time zone. Every field except the year is padded to two
     * digits, and underscores separate the time parts.
     */
    private String getNow() {
        DateTime dateTime = DateTime.now();
        StringBuilder builder = new StringBuilder();
        int year = dateTime.getYear();
        int month = dateTime.getMonthOfYear();
        int day = dateTime.getDayOfMonth();

        int hour = dateTime.getHourOfDay();
        int min = dateTime.getMinuteOfHour();
        int sec = dateTime.getSecondOfMinute();

        String monthS = addZero(month);
        String dayS = addZero(day);

        String hourS = addZero(hour);
        String minS = addZero(min);
        String secS = addZero(sec);

        builder.append(dayS)
                .append("-")
                .append(monthS)
                .append("-")
                .append(year)
                .append(", ")
                .append(hourS)
                .append("_")
                .append(minS)
                .append("_")
                .append(secS);
        return builder.toString();
    }

    /**
     * Pads only values below 10: 7 becomes "07" and 12 stays "12".
     */
    private String addZero(int number){
        return  (number < 10) ? "0" + number : String.valueOf(number);
    }

    /**
     * getAppDir has already tried to create the directory, so this check only repeats it before
     * returning the same File.
     */
    public File getRecordsDir() {
        File dir = getAppDir();
        if (!dir.exists())
            dir.mkdirs();
        return dir;
    }

    private File getAppDir() {
        // Resolves config.getPath() against the external storage root, for example root +
        // "/rec/calls".
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                config.getPath());
        if (!dir.exists())
            dir.mkdirs();

        return dir;
    }
}
