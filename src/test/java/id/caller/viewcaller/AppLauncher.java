package id.caller.viewcaller;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import com.jalvolin.record.core.data.CallRecPermissions;

import id.caller.viewcaller.base.activities.MainActivity;

/**
 * Starts the app as a user does: the Application, then the launcher MainActivity, and writes what
 * the first screen shows under target/launch/ (a PNG screenshot and a text dump of the visible
 * views). With -Dlaunch.granted=true the app's and the recorder's permissions are granted first, so it goes on to the
 * recorder opt-in; "enable" there opens the main screen, which is written too.
 *
 *     mvn test -Dtest=AppLauncher [-Dlaunch.granted=true]
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTest {

    @Test
    public void launch() throws Exception {
        boolean granted = Boolean.getBoolean("launch.granted");
        if (granted) {
            grantAppPermissions();
            shadowOf(app()).grantPermissions(CallRecPermissions.CALL_RECORD_PERMISSIONS);
        }
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        write(activity, granted ? "recorder-opt-in" : "first-screen");
        if (granted) {
            View enable = activity.findViewById(R.id.btn_enable);
            assertNotNull("the recorder opt-in shows", enable);
            enable.performClick();
            idle();
            write(activity, "main-screen");
        } else {
            assertNotNull("a fresh start shows the splash", activity.findViewById(R.id.btn_continue));
        }
    }

    private static void write(Activity activity, String name) throws Exception {
        File dir = new File("target/launch");
        dir.mkdirs();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File txt = new File(dir, name + ".txt");
        try (PrintWriter out = new PrintWriter(txt, "UTF-8")) {
            dump(root, "", out);
        }
        System.out.println("Launch: " + png.getAbsolutePath() + " and " + txt.getAbsolutePath());
    }

    private static void dump(View view, String indent, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ", out);
        }
    }
}
