/*
 * Tests the settings screens reached from MainActivity, and the values they store. Each test
 * starts the app and, in most cases, opens settings with btn_settings. The helpers act on the
 * fragment in container_fragment, and every click is followed by settle(), which idles the main
 * looper for one second. Dialogs are not in the container, so find() looks them up among all
 * fragments. Stored values are read back through fresh WindowsStorage or RecordSettingsStorage
 * objects over the application's KeyStorage, along with the subtexts the screens show.
 */
package id.caller.viewcaller.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvolin.record.core.data.CallRecPermissions;
import com.kyleduo.switchbutton.SwitchButton;

import id.caller.viewcaller.AppTest;
import id.caller.viewcaller.R;
import id.caller.viewcaller.base.activities.MainActivity;
import id.caller.viewcaller.data.local.KeyStorage;
import id.caller.viewcaller.features.call_recorder.data.RecordSettingsStorage;
import id.caller.viewcaller.features.settings.presentation.ui.RadioButtonsDialog;
import id.caller.viewcaller.features.settings.presentation.ui.SeekBarDialog;
import id.caller.viewcaller.features.settings.presentation.ui.SettingsCallerIdFragment;
import id.caller.viewcaller.features.settings.presentation.ui.SettingsCustomizationFragment;
import id.caller.viewcaller.features.settings.presentation.ui.SettingsFragment;
import id.caller.viewcaller.features.settings.presentation.ui.SettingsNotificationsFragment;
import id.caller.viewcaller.features.settings.presentation.ui.SettingsRecorderFragment;
import id.caller.viewcaller.features.windows.data.WindowsStorage;
import id.caller.viewcaller.main.home.model.Tabs;
import id.caller.viewcaller.main.home.ui.MainFragment;

import java.time.Duration;

import org.junit.Test;

import tap.lib.rateus.dialog.RateUsDialog;

/** Settings (J14-J18): the root screen, its sub-screens and the settings they write. */
public class SettingsTest extends AppTest {

    /**
     * Set when the test instance is built, from AppTest's application.
     */
    private final Application app = app();
    /**
     * Replaced by each start(), so a restart in a test points the helpers at the new activity.
     */
    private MainActivity activity;

    @Test
    public void rootOpensEachSubScreenAndThePrivacyPolicy() {
        openSettings();
        // Parallel arrays: the row at index i must open the screen at index i, and back must
        // return to SettingsFragment after each.
        int[] rows = {R.id.btn_notif, R.id.btn_callerid, R.id.btn_customization, R.id.btn_recorder};
        Class<?>[] screens = {SettingsNotificationsFragment.class, SettingsCallerIdFragment.class,
                SettingsCustomizationFragment.class, SettingsRecorderFragment.class};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            assertEquals(screens[i], current().getClass());
            click(R.id.btn_back);
            assertTrue(current() instanceof SettingsFragment);
        }
        click(R.id.btn_privacy);
        // The privacy row starts a chooser, and the policy link is the intent wrapped in the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent link = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://docs.example/privacy-policy", link.getDataString());
        click(R.id.btn_back);
        // Back from the root of settings returns to the main screen.
        assertTrue(current() instanceof MainFragment);
    }

    @Test
    public void rateUsEntryShowsTheDialogEvenInTheFirstSession() {
        openSettings();
        // On the first session, opening settings does not offer the rate-us dialog; only the row
        // shows it.
        assertNull(find(RateUsDialog.class));
        click(R.id.btn_rateus);
        assertNotNull(find(RateUsDialog.class));
    }

    @Test
    public void openingSettingsOffersRateUsAfterTheFirstSessionAtMostOnceADay() {
        // commit() writes synchronously, so the flag is stored before the app starts and reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("first_rateus_session", false).commit();
        openSettings();
        RateUsDialog dialog = find(RateUsDialog.class);
        assertNotNull(dialog);
        dialog.dismiss();
        click(R.id.btn_back);
        // The settings are reopened in the same session, and the dialog must not appear again.
        click(R.id.btn_settings);
        assertTrue(current() instanceof SettingsFragment);
        assertNull(find(RateUsDialog.class));
    }

    @Test
    public void switchingWindowTypesOffStoresThem() {
        openSettings();
        click(R.id.btn_notif);
        // Each click switches one window type off; all four must then read false from storage, and
        // the incoming switch must show unchecked.
        click(R.id.btn_incoming);
        click(R.id.btn_outgoing);
        click(R.id.btn_contacts);
        click(R.id.btn_missed);
        WindowsStorage windows = new WindowsStorage(new KeyStorage(app));
        assertFalse(windows.getShowIncoming());
        assertFalse(windows.getShowOutgoing());
        assertFalse(windows.getShowContacts());
        assertFalse(windows.getShowMissed());
        assertFalse(((SwitchButton) view(R.id.switch_incoming)).isChecked());
    }

    @Test
    public void afterCallTimeoutIsStored() {
        openSettings();
        click(R.id.btn_callerid);
        WindowsStorage windows = new WindowsStorage(new KeyStorage(app));
        // With 12 s, the value 12 is stored and the subtext shows "12" plus the seconds string.
        setTimeout(12);
        assertEquals(12, windows.getAfterCallTimeout());
        assertEquals("12 " + app.getString(R.string.seconds), text(R.id.subtext_timeout));
        // Five seconds or less turns the timeout off
        setTimeout(5);
        assertEquals(0, windows.getAfterCallTimeout());
        assertEquals(app.getString(R.string.disabled), text(R.id.subtext_timeout));
    }

    @Test
    public void startTabChosenInCustomizationIsTheTabMainOpensOn() {
        start();
        // With no stored choice, main opens on the recents tab.
        assertEquals(Tabs.TAB_RECENTS, ((ViewPager) view(R.id.lists_pager)).getCurrentItem());
        click(R.id.btn_settings);
        click(R.id.btn_customization);
        click(R.id.btn_screen);
        choose(R.string.favorites);
        assertEquals(app.getString(R.string.favorites), text(R.id.subtext_screen));

        // Restarting the app shows that the chosen tab is read when main starts.
        start();
        assertEquals(Tabs.TAB_FAVORITES, ((ViewPager) view(R.id.lists_pager)).getCurrentItem());
    }

    @Test
    public void recorderTurnsOnWithItsPermissions() {
        // The recorder permissions are granted first, so turning the recorder on can succeed.
        shadowOf(app).grantPermissions(CallRecPermissions.CALL_RECORD_PERMISSIONS);
        openSettings();
        click(R.id.btn_recorder);
        assertTrue(current() instanceof SettingsRecorderFragment);
        // The same id is now looked up in SettingsRecorderFragment's view, where it is the
        // recorder's on switch.
        click(R.id.btn_recorder);
        RecordSettingsStorage recorder = new RecordSettingsStorage(new KeyStorage(app));
        assertTrue(recorder.getRecordEnabled());
    }

    // --- helpers ---

    private void start() {
        activity = startOnMain();
        settle();
    }

    private void openSettings() {
        start();
        click(R.id.btn_settings);
        assertTrue(current() instanceof SettingsFragment);
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_fragment);
    }

    /**
     * Looks only inside the fragment currently in container_fragment.
     */
    private View view(int id) {
        return current().getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        settle();
    }

    /**
     * Returns the first fragment of the given type, or null when none is attached.
     */
    private <T extends Fragment> T find(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private void setTimeout(int seconds) {
        click(R.id.btn_timeout);
        // A missing SeekBarDialog would throw a NullPointerException here.
        View dialog = find(SeekBarDialog.class).getView();
        ((SeekBar) dialog.findViewById(R.id.seekbar)).setProgress(seconds);
        dialog.findViewById(R.id.btn_ok).performClick();
        settle();
    }

    private void choose(int textId) {
        // Picks the radio button whose label equals the string resource, so the test does not
        // depend on the order of the buttons.
        ViewGroup buttons = find(RadioButtonsDialog.class).getView().findViewById(R.id.buttons);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            TextView button = (TextView) buttons.getChildAt(i);
            if (button.getText().toString().equals(app.getString(textId))) {
                button.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no choice " + app.getString(textId));
    }

    private static void settle() {
        // Fragment transactions, transitions and the click debouncer run on the main looper
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
