package com.jalvolin.record.api;

import com.jalvolin.record.core.data.api.RecordSettingsProvider;
import com.jalvolin.record.core.models.configs.RecordFileStorageConfig;
import com.jalvolin.record.core.models.configs.RecordNotificationsConfig;
import com.jalvolin.record.core.models.configs.RecordSaveConfig;
import com.jalvolin.record.core.models.configs.RecordServiceConfig;

/**
 * Host app settings for the recorder: where files go, notification look, service behaviour, save
 * defaults and the record method.
 */
public interface CallRecConfigProviderApi {

    RecordFileStorageConfig fileStorageConfig();

    RecordNotificationsConfig notificationsConfig();

    RecordServiceConfig serviceConfig();

    RecordSaveConfig saveConfig();

    RecordSettingsProvider recSettingsConfig();
}
