/*
 * Robolectric test of the bad-device dialog: it shows for a manufacturer the app lists as having a
 * recorder that does not work, and stays hidden otherwise. Each check fakes Build.MANUFACTURER,
 * gets the dialog through the Dagger component with fixed dependencies and the test Application,
 * and tries to show it on one shared activity. The result is read both from the boolean the dialog
 * returns and from whether its fragment exists.
 */
package com.jalvolin.bad_device.core.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.jalvolin.bad_device.api.BadDeviceLibDependencies;
import com.jalvolin.bad_device.core.data.api.BadDeviceDialog;
import com.jalvolin.bad_device.core.data.api.BadDeviceDialogListener;
import com.jalvolin.bad_device.core.model.BadDeviceLibSettings;
import com.jalvolin.bad_device.core.model.BadDeviceViewSettings;
import com.jalvolin.bad_device.di.BadDeviceComponent;
import com.jalvolin.bad_device.di.DaggerBadDeviceComponent_BadDeviceDependenciesComponent;

import id.caller.viewcaller.data.manager.DeviceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BadDeviceRepositoryTest {

    /**
     * The fixed dependencies: colours for the view, a listener that ignores the don't-show-again
     * choice, and the app's own lists of manufacturers and models.
     */
    private static final BadDeviceLibDependencies libDependencies = new BadDeviceLibDependencies() {
        @Override public BadDeviceViewSettings viewSettings() {
            return new BadDeviceViewSettings(Color.BLUE, Color.WHITE, new ColorDrawable(Color.GRAY), Build.MANUFACTURER, false);
        }
        @Override public BadDeviceDialogListener dialogListener() { return dontShowAgain -> { }; }
        @Override public BadDeviceLibSettings libSettings() {
            // The test expects these lists to contain HUAWEI but neither samsung nor model
            // SM-G960F.
            return new BadDeviceLibSettings(DeviceHelper.MANUFACTURERS_WITH_NON_WORKING_RECORDER,
                    DeviceHelper.MODELS_WITH_NON_WORKING_RECORDER);
        }
    };

    private boolean showOn(String manufacturer, AppCompatActivity activity) {
        // The manufacturer is faked before the dialog is fetched and asked.
        ShadowBuild.setManufacturer(manufacturer);
        BadDeviceDialog dialog = BadDeviceComponent.initAndGet(DaggerBadDeviceComponent_BadDeviceDependenciesComponent.builder()
                .badDeviceLibDependencies(libDependencies)
                .badDeviceAppDependencies(RuntimeEnvironment::getApplication)
                .build()).dialog();
        boolean shown = dialog.showDialogIfPossible(activity);
        // DialogFragment.show only queues a fragment transaction; idling the main looper runs it,
        // so findFragmentByTag can see the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    @Test
    public void dialogShowsForListedManufacturerOnly() {
        // The model stays fixed, so only the manufacturer changes between the two checks.
        ShadowBuild.setModel("SM-G960F");
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup because an AppCompatActivity with no AppCompat theme
        // throws during onCreate.
        controller.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity activity = controller.setup().get();

        // samsung is checked first on the same activity, so a fragment left over from the HUAWEI
        // check cannot hide a wrong result.
        assertFalse(showOn("samsung", activity));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("BadDeviceDialogFragment"));

        assertTrue(showOn("HUAWEI", activity));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("BadDeviceDialogFragment"));
    }
}
