/*
 * Keeps call-recording settings in KeyStorage: an int record method, and an enabled flag mirrored
 * in a BehaviorRelay so it can be read synchronously or observed. When the first-launch flag is
 * set, the constructor writes the version-based default method and then clears the flag so the
 * default is not applied again.
 */
package id.caller.viewcaller.features.call_recorder.data;

import android.os.Build;

import com.jalvolin.record.core.data.api.RecordSettingsProvider;
import com.jakewharton.rxrelay2.BehaviorRelay;

import id.caller.viewcaller.data.local.KeyStorage;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RecordSettingsStorage extends RecordSettingsProvider {

    private final KeyStorage storage;
    private final BehaviorRelay<Boolean> enabledRelay;

    @Inject
    public RecordSettingsStorage(KeyStorage storage) {
        this.storage = storage;
        if (storage.getBoolean("first_launch_settings")) {
            setDefaultRecordMethod();
            storage.saveBoolean("first_launch_settings", false);
        }
        // The relay is seeded from storage with false as the fallback, so getValue in
        // getRecordEnabled has a value from the start.
        enabledRelay = BehaviorRelay.createDefault(storage.getBoolean("new_acr_enabled_view", false));
    }

    private void setDefaultRecordMethod() {
        setRecordMethod(getDefaultRecMethod());
    }

    /**
     * Returns 1 on Android 6.0 (API 23, M) and newer, and 0 otherwise.
     */
    public int getDefaultRecMethod() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? 1
                : 0;
    }

    public void setRecordEnabled(boolean isEnabled) {
        // The relay is updated before storage, so observers see the new value even before it is
        // persisted.
        enabledRelay.accept(isEnabled);
        storage.saveBoolean("new_acr_enabled_view", isEnabled);
    }

    public boolean getRecordEnabled() {
        return enabledRelay.getValue();
    }

    public Observable<Boolean> observeEnabled() {
        return enabledRelay;
    }

    public void setRecordMethod(int recordMethod) {
        storage.saveInt("record_method", recordMethod);
    }

    @Override
    public int getRecordMethod() {
        return storage.getInt("record_method");
    }
}
