/*
 * Starts MainActivity from differently prepared states and follows the start-up screens shown in
 * container_fragment by clicking their buttons. Splash continue asks for a battery-optimisation
 * exemption and, once that returns, shows the recorder opt-in. Enable or dismiss on the opt-in
 * stores the recording preference and opens main. A xiaomi manufacturer puts the autostart
 * tutorial before main. The activity field keeps what the last start built, so current() reads
 * that activity's fragment manager.
 */
package id.caller.viewcaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.jalvolin.record.core.data.CallRecPermissions;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import id.caller.viewcaller.base.activities.MainActivity;
import id.caller.viewcaller.features.call_recorder.presentation.ui.SetupRecordFragment;
import id.caller.viewcaller.features.splash.ui.TutorialFragment;
import id.caller.viewcaller.main.home.ui.MainFragment;

/** The screens the app shows as it starts: splash (J2), recorder opt-in (J3), autostart tutorial (J4). */
public class StartTest extends AppTest {

    private FragmentActivity activity;

    /**
     * Builds and sets up MainActivity, then idles the main looper so its first fragment
     * transaction commits, and returns the fragment then shown.
     */
    private Fragment start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return current();
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_fragment);
    }

    @Test
    public void splashContinueAsksBatteryThenGoesOnToTheRecorderOptIn() {
        // start() runs before the grant, so the app begins without its permissions; the grant is
        // in place by the time continue is clicked.
        start();
        grantAppPermissions();
        activity.findViewById(R.id.btn_continue).performClick();
        idle();
        Intent battery = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        // The battery request is cancelled, and the flow still moves on to the opt-in.
        shadowOf(activity).receiveResult(battery, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(current() instanceof SetupRecordFragment);
    }

    @Test
    public void recorderOptInEnableTurnsRecordingOnAndOpensMain() {
        grantAppPermissions();
        // With the record permissions granted as well as the app ones, start() is expected to land
        // on the opt-in directly.
        shadowOf(app()).grantPermissions(CallRecPermissions.CALL_RECORD_PERMISSIONS);
        assertTrue(start() instanceof SetupRecordFragment);
        activity.findViewById(R.id.btn_enable).performClick();
        idle();
        // The lookup defaults to false, so reading true shows that the enable click stored the
        // setting.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("new_acr_enabled_view", false));
        assertTrue(current() instanceof MainFragment);
    }

    @Test
    public void deviceWithAutostartRestrictionsShowsTheTutorialBeforeMain() {
        // The manufacturer is set before the app starts, so start-up already sees a device with
        // autostart restrictions.
        ShadowBuild.setManufacturer("xiaomi");
        activity = startOnMain();
        assertTrue(current() instanceof TutorialFragment);
        // No autostart screen on this device: the user is told, and the tutorial gives way to main for good
        activity.findViewById(R.id.btn_action).performClick();
        idle();
        assertEquals(app().getString(R.string.autostart_was_not_found), ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof MainFragment);
        // The lookup defaults to true, so reading false shows the tutorial was marked as done and
        // will not come back.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("ask autostart", true));
    }

    @Test
    public void recorderOptInDismissOpensMainWithRecordingOff() {
        grantAppPermissions();
        start();
        // Record permissions are not granted here, and dismiss is clicked on the opt-in. The
        // preference must stay false and main must show.
        activity.findViewById(R.id.cancel).performClick();
        idle();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("new_acr_enabled_view", false));
        assertTrue(current() instanceof MainFragment);
    }
}
