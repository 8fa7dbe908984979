/*
 * Holds one immutable flag that says whether a notification is shown after a recording.
 */
package com.jalvolin.record.core.models.configs;

public final class RecordServiceConfig {
    public final boolean showNotificationAfterRecord;

    public RecordServiceConfig(boolean showNotificationAfterRecord) {
        this.showNotificationAfterRecord = showNotificationAfterRecord;
    }
}
