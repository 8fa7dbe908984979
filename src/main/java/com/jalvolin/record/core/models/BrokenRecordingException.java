/*
 * Checked exception that extends Throwable directly and can carry a recording's file path; only
 * the two-argument constructor sets filePath, so the others leave it null.
 */
package com.jalvolin.record.core.models;

public final class BrokenRecordingException extends Throwable{
    public String filePath;

    public BrokenRecordingException() {
        super();
    }

    public BrokenRecordingException(String filePath, String message) {
        super(message);
        this.filePath = filePath;
    }

    public BrokenRecordingException(Throwable throwable) {
        super(throwable);
    }
}
