/*
 * Checks the intents the navigator starts for its own commands. Each command wraps the real intent
 * in a chooser. The privacy link yields a VIEW of the policy URI. A share turns a file under
 * getFilesDir into a content URI of the app's FileProvider.
 */
package id.caller.viewcaller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import id.caller.viewcaller.base.activities.MainActivity;

/** The navigator's own commands: Share and OpenBrowser open a chooser. */
public class NavigatorTest extends AppTest {

    /**
     * Takes the next activity start the shadow recorded, asserts that it is a chooser, and unwraps
     * the intent it offers. If nothing was started, getAction fails on null.
     */
    private Intent chosen(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void privacyLinkOpensABrowserChooser() {
        grantAppPermissions();
        // Only the app permissions are granted, and unlike startOnMain no opt-in answer is stored.
        // The privacy view is looked up on whatever screen that leaves shown.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.privacy).performClick();
        idle();
        Intent view = chosen(activity);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://policy.example/privacy/"), view.getData());
    }

    @Test
    public void shareOffersTheFileThroughTheFileProvider() throws Exception {
        Activity activity = startOnMain();
        // call.mp3 is not created; only its name reaches the result, which is expected back as
        // files/call.mp3 under the fileprovider authority.
        router().share(new File(app().getFilesDir(), "call.mp3"), "audio/*", R.string.share);
        idle();
        Intent send = chosen(activity);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        assertEquals(Uri.parse("content://id.caller.viewcaller.fileprovider/files/call.mp3"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
