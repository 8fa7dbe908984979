/*
 * Lists what the call-recording component needs from outside: the app context, four configuration
 * objects, a settings provider, a database client, a listener set, a photo provider and a
 * recording helper. The component implementation checks each returned value and throws on null, so
 * none of these methods may return null.
 */
package com.jalvolin.record.di;

import android.content.Context;

import com.jalvolin.record.core.RecordingHelper;
import com.jalvolin.record.core.data.api.PhotoProvider;
import com.jalvolin.record.core.data.api.RecordSettingsProvider;
import com.jalvolin.record.core.data.api.RecordingDbClient;
import com.jalvolin.record.core.data.api.RecordingListener;
import com.jalvolin.record.core.models.configs.RecordFileStorageConfig;
import com.jalvolin.record.core.models.configs.RecordNotificationsConfig;
import com.jalvolin.record.core.models.configs.RecordSaveConfig;
import com.jalvolin.record.core.models.configs.RecordServiceConfig;

import java.util.Set;

public interface CallRecorderDependencies {

    Context context();

    RecordNotificationsConfig notificationsConfig();
    RecordFileStorageConfig fileStorageConfig();
    RecordSaveConfig saveConfig();
    RecordServiceConfig serviceConfig();
    RecordSettingsProvider settingsConfig();
    RecordingDbClient recDbClient();
    /**
     * Passed as one set to CallRecListeners inside the component; an empty set is accepted, null
     * is not.
     */
    Set<RecordingListener> recListeners();
    PhotoProvider photoProvider();
    RecordingHelper recordingHelper();
}
