/*
 * Supplies the bad-device component with its dependencies, each scoped as a singleton. View
 * settings are built from app resources and the running device's manufacturer. Library settings
 * are built from the manufacturer and model lists held by DeviceHelper. BadDevRepository is bound
 * as the dialog listener. Dagger reaches the static methods through the matching factory classes.
 */
package id.caller.viewcaller.features.call_recorder.di;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.jalvolin.bad_device.core.data.api.BadDeviceDialogListener;
import com.jalvolin.bad_device.core.model.BadDeviceLibSettings;
import com.jalvolin.bad_device.core.model.BadDeviceViewSettings;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import id.caller.viewcaller.R;
import id.caller.viewcaller.data.manager.DeviceHelper;
import id.caller.viewcaller.features.call_recorder.repository.BadDevRepository;

import javax.inject.Singleton;

@Module
public abstract class BadDeviceModule {

    @Provides
    @Singleton
    public static BadDeviceViewSettings provideViewSettings(Context context) {
        Resources resources = context.getResources();
        // The colours, the gray star drawable and Build.MANUFACTURER are read on the first request
        // only. Because the binding is a singleton, later resource or configuration changes are
        // not reflected in the returned settings.
        return new BadDeviceViewSettings(resources.getColor(R.color.colorAccent),
                resources.getColor(R.color.white_text),
                context.getResources().getDrawable(R.drawable.star_2_gray),
                Build.MANUFACTURER,
                true);
    }

    @Provides
    @Singleton
    public static BadDeviceLibSettings provideLibSettings() {
        return new BadDeviceLibSettings(DeviceHelper.MANUFACTURERS_WITH_NON_WORKING_RECORDER,
                DeviceHelper.MODELS_WITH_NON_WORKING_RECORDER);
    }

    /**
     * A request for BadDeviceDialogListener is served by the BadDevRepository binding itself, with
     * no wrapper object in between.
     */
    @Binds
    @Singleton
    public abstract BadDeviceDialogListener provideDialogListener(BadDevRepository repository);

}
