/*
 * Wires the recording component to app classes. CallRecRepository fills two roles, a recording
 * listener and the recording database client. RecordSettingsStorage supplies record settings and
 * ContactPhotoProvider supplies photos. Four static methods build fixed configuration objects.
 * Every binding carries singleton scope, and none of them needs a Context.
 */
package id.caller.viewcaller.features.call_recorder.di;

import com.jalvolin.record.core.data.api.PhotoProvider;
import com.jalvolin.record.core.data.api.RecordSettingsProvider;
import com.jalvolin.record.core.data.api.RecordingDbClient;
import com.jalvolin.record.core.data.api.RecordingListener;
import com.jalvolin.record.core.models.configs.RecordFileStorageConfig;
import com.jalvolin.record.core.models.configs.RecordNotificationsConfig;
import com.jalvolin.record.core.models.configs.RecordSaveConfig;
import com.jalvolin.record.core.models.configs.RecordServiceConfig;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

import id.caller.viewcaller.R;
import id.caller.viewcaller.base.activities.MainActivity;
import id.caller.viewcaller.features.call_recorder.data.ContactPhotoProvider;
import id.caller.viewcaller.features.call_recorder.data.RecordSettingsStorage;
import id.caller.viewcaller.features.call_recorder.repository.CallRecRepository;

import javax.inject.Singleton;

import static id.caller.viewcaller.features.call_recorder.model.StorageInfo.APP_DIR;
import static id.caller.viewcaller.features.call_recorder.model.StorageInfo.SUB_DIR;

@Module
public abstract class CallRecModule {

    @Binds
    @IntoSet
    @Singleton
    public abstract RecordingListener provideRecordingListener(CallRecRepository repository);

    @Binds
    @Singleton
    public abstract RecordingDbClient provideRecordingDbClient(CallRecRepository repository);

    @Binds
    @Singleton
    public abstract RecordSettingsProvider provideSettingsConfig(RecordSettingsStorage settingsRecordStorage);

    @Binds
    @Singleton
    public abstract PhotoProvider providePhotoProvider(ContactPhotoProvider provider);

    @Provides
    @Singleton
    public static RecordFileStorageConfig provideFileStorageConfig() {
        // The two names come from the StorageInfo constants, so editing them there changes this
        // config.
        return new RecordFileStorageConfig(APP_DIR, SUB_DIR);
    }

    @Provides
    @Singleton
    public static RecordNotificationsConfig provideNotificationsConfig() {
        // Passes MainActivity as a class reference plus two resource ids, the launcher icon and
        // the primary colour. Nothing is loaded from resources here.
        return new RecordNotificationsConfig(MainActivity.class, R.mipmap.ic_launcher, R.color.colorPrimary);
    }

    @Provides
    @Singleton
    public static RecordSaveConfig provideSaveConfig() {
        return new RecordSaveConfig("", -1, -1L);
    }

    @Provides
    @Singleton
    public static RecordServiceConfig provideServiceConfig() {
        return new RecordServiceConfig(false);
    }

}
