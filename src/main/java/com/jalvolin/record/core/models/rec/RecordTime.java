/*
 * Immutable value for an elapsed time, split into hours, minutes, seconds and millis. zero() gives
 * the starting value, and toString prints the parts unpadded, e.g. 1:5:3.
 */
package com.jalvolin.record.core.models.rec;

/**
 * Elapsed recording time, split for display, with the whole length in milliseconds.
 */
public final class RecordTime {
    public final int hours;
    public final int minutes;
    public final int seconds;
    public final int millis;

    public RecordTime(int hours, int minutes, int seconds, int millis) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.millis = millis;
    }

    public static RecordTime zero() {
        return new RecordTime(0, 0, 0, 0);
    }

    @Override
    public String toString() {
        return "RecordTime{" + hours + ":" + minutes + ":" + seconds + ", millis=" + millis + "}";
    }
}
