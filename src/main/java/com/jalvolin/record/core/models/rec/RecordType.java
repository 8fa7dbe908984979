/*
 * Defines the integer codes 0 and 1 for the two recorder kinds.
 */
package com.jalvolin.record.core.models.rec;

public final class RecordType {
    public static final int  MEDIA_RECORDER = 0;
    public static final int  AUDIO_RECORDER = 1;
}
