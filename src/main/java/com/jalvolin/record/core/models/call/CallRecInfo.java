package com.jalvolin.record.core.models.call;

/**
 * The call being recorded: number, call type and start date in milliseconds.
 */
public final class CallRecInfo {
    private final String number;
    private final int type;
    private final long date;

    public CallRecInfo(String number, int type, long date) {
        this.number = number;
        this.type = type;
        this.date = date;
    }

    public String getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }

    public long getDate() {
        return date;
    }
}
