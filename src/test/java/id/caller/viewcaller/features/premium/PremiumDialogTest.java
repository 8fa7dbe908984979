/*
 * Tests the premium dialog, which the app's router opens over the current screen. openPremium
 * starts MainActivity, navigates to "premium", idles the main looper, and then searches the
 * fragment manager for the PremiumDialogFragment. The first test checks that the dialog shows and
 * that the container still holds a different screen. The second clicks upgrade when no store is
 * present and expects the try_later_error toast and a simple user in storage.
 */
package id.caller.viewcaller.features.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import id.caller.viewcaller.AppTest;
import id.caller.viewcaller.R;
import id.caller.viewcaller.base.activities.MainActivity;
import id.caller.viewcaller.data.local.KeyStorage;
import id.caller.viewcaller.features.premium.data.UserStorage;
import id.caller.viewcaller.features.premium.presentation.ui.PremiumDialogFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Premium dialog (J26): the "premium" screen and its purchase through the billing library, with no store here. */
public class PremiumDialogTest extends AppTest {

    /**
     * Set by openPremium and read afterwards by the tests to inspect the fragment manager.
     */
    private MainActivity activity;

    @Test
    public void navigatingToPremiumShowsTheDialogOverTheCurrentScreen() throws Exception {
        PremiumDialogFragment dialog = openPremium();
        assertTrue(dialog.getDialog().isShowing());
        assertNotNull(dialog.getView().findViewById(R.id.btn_upgrade));
        // The screen under the dialog stays in the container
        Fragment current = activity.getSupportFragmentManager().findFragmentById(R.id.container_fragment);
        assertTrue(current != null && !(current instanceof PremiumDialogFragment));
    }

    @Test
    public void upgradeWithNoStoreLeavesASimpleUserAndSaysTryLater() throws Exception {
        PremiumDialogFragment dialog = openPremium();
        // The click goes through the debouncer and billing binding on the main looper, so idleFor
        // must follow before the toast exists.
        dialog.getView().findViewById(R.id.btn_upgrade).performClick();
        idleFor();
        assertEquals(app().getString(R.string.try_later_error), ShadowToast.getTextOfLatestToast());
        // A fresh UserStorage over the application's KeyStorage reads back the user state that was
        // stored.
        assertTrue(new UserStorage(new KeyStorage(app())).isSimpleUser());
    }

    private PremiumDialogFragment openPremium() throws Exception {
        activity = startOnMain();
        idleFor();
        // router() comes from AppTest; "premium" is the screen key the dialog is registered under.
        router().navigateTo("premium");
        idleFor();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PremiumDialogFragment) return (PremiumDialogFragment) f;
        }
        // Failing here gives a clear message in place of a NullPointerException later in the test.
        throw new AssertionError("no premium dialog");
    }

    /**
     * Idling one second of main-looper time runs every task posted within that span.
     */
    private static void idleFor() {
        // Fragment transactions, the billing service binding and the click debouncer run on the main looper
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
