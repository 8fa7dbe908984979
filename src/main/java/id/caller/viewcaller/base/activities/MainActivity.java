/*
 * Shows a fullscreen splash when the permissions helper asks for it, otherwise opens the main
 * screen through the redirect in BaseActivity. The splash flag is saved across recreation.
 */
package id.caller.viewcaller.base.activities;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

public class MainActivity extends BaseActivity {

    public static final String SPLASH = "splash";
    private boolean splash = true;

    @Override protected void beforeSetContentView() {
        super.beforeSetContentView();

        // Decided before setContentView because requestFeature fails once content has been set.
        splash = permissionsHelper.needShowSplash();

        if (splash) {
            Window window = getWindow();
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override protected void openFirstScreen() {
        // Read again here; once the splash command is issued the flag drops to false and is saved
        // that way.
        splash = permissionsHelper.needShowSplash();
        if (splash) {
            splash = false;
            navigator.applyCommands(new Command[]{new Replace("splash", null)});
        } else {
            // Forward("main") goes through resolveTryToOpenMainScreen, which may show setup or
            // tutorial first.
            navigator.applyCommands(new Command[]{new Forward("main", null)});
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SPLASH, splash);
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Keeps the current value when the key is absent.
            splash = savedInstanceState.getBoolean(SPLASH, splash);
        }
    }
}
