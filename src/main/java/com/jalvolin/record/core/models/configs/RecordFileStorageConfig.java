/*
 * Joins an app directory and an optional subdirectory into one relative path: "rec" with "calls"
 * gives "rec/calls", and a null subDir gives "rec".
 */
package com.jalvolin.record.core.models.configs;

import android.support.annotation.Nullable;

public final class RecordFileStorageConfig {
    public final String appDir;

    @Nullable
    private final String subDir;

    public RecordFileStorageConfig(String appDir, @Nullable String subDir) {
        this.appDir = appDir;
        this.subDir = subDir;
    }

    public String getPath(){
        return appDir + (subDir != null ? "/" + subDir : "");
    }
}
