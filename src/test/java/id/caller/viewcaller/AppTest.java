package id.caller.viewcaller;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import id.caller.viewcaller.base.activities.MainActivity;
import id.caller.viewcaller.data.manager.PermissionsHelper;
import id.caller.viewcaller.di.components.AppComponent;
import id.caller.viewcaller.navigation.AppRouter;

import javax.inject.Provider;

/**
 * Base of the tests that run the whole app: the manifest's AndroidApplication (on the host), its Dagger graph and
 * feature modules. The app keeps those in static fields, set once a process, and Robolectric keeps
 * statics from test to test: each test drops them after it, so the next one starts the app anew.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestAndroidApplication.class)
public abstract class AppTest {

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The permissions the splash asks for, and drawing over other apps. */
    protected static void grantAppPermissions() {
        shadowOf(app()).grantPermissions(PermissionsHelper.APP_PERMISSIONS);
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** The controller of the activity startOnMain started last, to recreate it as a turn of the phone does. */
    protected static ActivityController<MainActivity> mainController;

    /** Starts the app with its permissions granted and the recorder opt-in answered: it opens on main. */
    protected static MainActivity startOnMain() {
        grantAppPermissions();
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("ask recorder", false).commit();
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = mainController.get();
        idle();
        return activity;
    }

    /**
     * Runs the main looper until the app's background work (on Rx threads) makes the check hold, 10 s at most.
     * The looper's clock moves on with the wait, so the app's delayed posts run as they would.
     */
    protected static void waitFor(BooleanSupplier check) {
        idle();
        for (int i = 0; !check.getAsBoolean(); i++) {
            assertTrue("timed out", i < 200);
            LockSupport.parkNanos(50_000_000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The app-wide router, the one the activity's navigator listens to. */
    @SuppressWarnings("unchecked")
    protected static AppRouter router() throws Exception {
        Field field = AppComponent.get().getClass().getDeclaredField("appRouterProvider");
        field.setAccessible(true);
        return ((Provider<AppRouter>) field.get(AppComponent.get())).get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible text views under root, as "text" lines: what a user reads. */
    protected static String visibleText(View root) {
        StringBuilder out = new StringBuilder();
        collectText(root, out);
        return out.toString();
    }

    private static void collectText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectText(group.getChildAt(i), out);
        }
    }

    @After
    public void dropAppStatics() throws Exception {
        for (String name : new String[]{
                "id.caller.viewcaller.di.components.AppComponent",
                "id.caller.viewcaller.AndroidApplication",
                "com.jalvolin.record.di.CallRecorderComponent",
                "com.eltaria.handler.di.CallHandlerComponent",
                "com.jalvolin.bad_device.di.BadDeviceComponent"}) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // ButterKnife ignores clicks until the main looper runs its re-enable task: a test that ends
        // right after a click would leave the next one's clicks ignored.
        Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
    }
}
