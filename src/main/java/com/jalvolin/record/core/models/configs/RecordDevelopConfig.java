/*
 * Holds one compile-time boolean flag, useNative, fixed at true.
 */
package com.jalvolin.record.core.models.configs;

public class RecordDevelopConfig {
    public static final boolean useNative = true;
}
