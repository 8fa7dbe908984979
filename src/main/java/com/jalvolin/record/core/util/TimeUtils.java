/*
 * Splits a duration in seconds into hours, minutes, leftover seconds and the total in
 * milliseconds, and packs them into a RecordTime.
 */
package com.jalvolin.record.core.util;

import com.jalvolin.record.core.models.rec.RecordTime;
import com.jalvolin.record.di.CallRec;

import javax.inject.Inject;

@CallRec
public final class TimeUtils {

    private static final int MINUTE = 60;
    private static final int HOUR = 60 * 60;

    @Inject
    public TimeUtils() {
    }

    /**
     * For 3725: hours 1, minutes (3725 % 3600) / 60 = 2, seconds 5, total 3725000. The long is
     * cast to int first.
     */
    public RecordTime convertToRecTime(long durationSec){
        int sec = (int) durationSec;
        int hours = sec / HOUR;
        int minutes = hours > 0 ? (sec % HOUR) / MINUTE : sec / MINUTE;
        return new RecordTime(hours, minutes, sec % MINUTE, sec * 1000);
    }
}
