/*
 * Mutable holder that pairs an encoded byte buffer with a count of encoded bytes.
 */
package com.jalvolin.record.core.models.rec;

public final class RecordBytes {
    public byte[] mp3Bytes;
    public int bytesEncoded;

    public RecordBytes(byte[] mp3Bytes, int bytesEncoded) {
        this.mp3Bytes = mp3Bytes;
        this.bytesEncoded = bytesEncoded;
    }
}
