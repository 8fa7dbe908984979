/*
 * Holds immutable default call details (number, type and date). The constructor takes the number
 * before the type, which differs from the field order.
 */
package com.jalvolin.record.core.models.configs;

public final class RecordSaveConfig {
    public final int defCallType;
    public final String defCallNumber;
    public final long defCallDate;

    public RecordSaveConfig(String defCallNumber, int defCallType, long defCallDate) {
        this.defCallType = defCallType;
        this.defCallNumber = defCallNumber;
        this.defCallDate = defCallDate;
    }
}
