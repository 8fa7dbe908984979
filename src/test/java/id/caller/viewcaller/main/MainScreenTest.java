package id.caller.viewcaller.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import id.caller.viewcaller.AppTest;
import id.caller.viewcaller.R;
import id.caller.viewcaller.TableProvider;
import id.caller.viewcaller.base.activities.MainActivity;
import id.caller.viewcaller.features.settings.presentation.ui.SettingsFragment;

/** The main screen's tabs as a user meets them, over provider data the test registers. */
public class MainScreenTest extends AppTest {

    static {
        System.setProperty("callerid.url", "https://localhost:1/");
    }

    /** Starts the app with its permissions granted and the recorder opt-in answered: it opens on main. */
    static MainActivity startMain(int startupScreen) {
        grantAppPermissions();
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putBoolean("ask recorder", false).putInt("startup_screen", startupScreen).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Runs the main looper (and time) until the app's background loads show what the check wants. */
    static void waitFor(BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", check.getAsBoolean());
    }

    static Fragment screen(Activity activity) {
        return ((MainActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container_fragment);
    }

    @Test
    public void fourTabsOpenOnTheStartupSettingAndSettingsOpen() {
        // Stored 2 is the contacts tab (the setting stores 1 for favourites, 0 for recents).
        MainActivity activity = startMain(2);
        assertEquals("Favourites\nRecent\nContacts\nRecorder\n", visibleText(activity.findViewById(R.id.lists_pager_header)));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.lists_pager)).getCurrentItem());
        assertEquals("Search names and numbers", ((TextView) activity.findViewById(R.id.search_text)).getText().toString());

        activity.findViewById(R.id.btn_settings).performClick();
        idle();
        assertTrue(screen(activity) instanceof SettingsFragment);
    }
}
