/*
 * Inflates each layout that has a file under src/main/res/layout, using the app theme and a
 * throwaway FrameLayout parent without attaching, and collects every failure with its innermost
 * cause. A single run therefore reports all broken layouts instead of stopping at the first one.
 */
package id.caller.viewcaller;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A plain Application replaces the app's own, so none of the app's start-up runs; only resources
 * and the theme are needed here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflatesInTheAppTheme() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            // R.layout also holds the libraries' layouts; only those of src/main/res are the app's
            if (!new File("src/main/res/layout/" + field.getName() + ".xml").exists()) continue;
            try {
                // The parent supplies the root's layout params without attaching it, and the
                // resource id is read from the static R field.
                inflater.inflate(field.getInt(null), new FrameLayout(context), false);
            } catch (RuntimeException e) {
                // The exception from inflate can wrap the one that names the problem, so the loop
                // walks down to the cause that has no cause of its own.
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(field.getName() + ": " + cause);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
