/*
 * Defines the two recording file extensions, without a leading dot.
 */
package com.jalvolin.record.core.models.rec;

public final class Extensions {
    public static final String  EXT_MP3 = "mp3";
    public static final String  EXT_3GP = "3gp";
}
