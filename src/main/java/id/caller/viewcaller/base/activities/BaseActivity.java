/*
 * Hosts every screen as a fragment in one container and turns navigation commands from the
 * Cicerone router into fragment transactions, intents and toasts. onCreate injects dependencies,
 * runs the subclass window hook, sets the layout and, only on a fresh start, asks the subclass for
 * its first screen. The anonymous navigator is attached to the injected holder only between
 * onResumeFragments and onPause. A Forward to "main" is first routed through
 * resolveTryToOpenMainScreen, which may swap in a setup or tutorial screen, and most forward moves
 * get slide and fade transitions.
 */
package id.caller.viewcaller.base.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.transition.Fade;
import android.support.transition.Slide;
import android.support.transition.TransitionSet;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.jalvolin.record.core.data.CallRecActivityListener;
import com.crashlytics.android.Crashlytics;

import id.caller.viewcaller.R;
import id.caller.viewcaller.data.local.EventsStorage;
import id.caller.viewcaller.data.local.SettingsStorage;
import id.caller.viewcaller.data.manager.PermissionsHelper;
import id.caller.viewcaller.di.components.AppComponent;
import id.caller.viewcaller.features.call_recorder.presentation.ui.SetupRecordFragment;
import id.caller.viewcaller.features.info.presentation.ui.ContactInfoFragment;
import id.caller.viewcaller.features.player.AudioItem;
import id.caller.viewcaller.features.player.presentation.ui.PlayerFragment;
import id.caller.viewcaller.features.premium.presentation.ui.PremiumDialogFragment;
import id.caller.viewcaller.features.search.model.SearchSettings;
import id.caller.viewcaller.features.search.ui.SearchFragment;
import id.caller.viewcaller.features.settings.presentation.ui.SettingsCallerIdFragment;
import id.caller.viewcaller.features.settings.presentation.ui.SettingsCustomizationFragment;
import id.caller.viewcaller.features.settings.presentation.ui.SettingsFragment;
import id.caller.viewcaller.features.settings.presentation.ui.SettingsNotificationsFragment;
import id.caller.viewcaller.features.settings.presentation.ui.SettingsRecorderFragment;
import id.caller.viewcaller.features.splash.ui.SplashFragment;
import id.caller.viewcaller.features.splash.ui.TutorialFragment;
import id.caller.viewcaller.main.home.ui.MainFragment;
import id.caller.viewcaller.models.NumberID;
import id.caller.viewcaller.navigation.BackButtonListener;
import id.caller.viewcaller.navigation.OpenBrowser;
import id.caller.viewcaller.navigation.Share;
import id.caller.viewcaller.navigation.SupportFragmentNavigator;
import id.caller.viewcaller.navigation.SystemLocalizedMessage;
import id.caller.viewcaller.util.KeyboardUtils;

import javax.inject.Inject;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

import timber.log.Timber;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Injected in onCreate; the holder receives the navigator on resume and loses it on pause.
     */
    @Inject protected NavigatorHolder navigatorHolder;
    @Inject protected PermissionsHelper permissionsHelper;
    @Inject protected EventsStorage eventsStorage;
    /**
     * Package-private, not protected; read only when building the "main" fragment to pass its
     * default UI screen.
     */
    @Inject SettingsStorage settings;

    /**
     * Base transition length in milliseconds; the exit fade uses 1.2 times this, 360 ms.
     */
    private static final int ANIM_DEFAULT_TIME = 300;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because subclass hooks such as
        // MainActivity.beforeSetContentView already read permissionsHelper.
        AppComponent.get().inject(this);
        // Runs before setContentView because window features such as the no-title request must be
        // set before any content is added.
        beforeSetContentView();
        setContentView(R.layout.act_base);

        // After recreation the fragment manager restores the existing fragments, so opening the
        // first screen again would stack a duplicate.
        if (savedInstanceState == null) openFirstScreen();
    }

    //region Navigation

    protected abstract void openFirstScreen();

    /**
     * Fragments go into R.id.container_fragment; the custom commands are handled here and
     * everything else falls through to SupportFragmentNavigator.
     */
    protected Navigator navigator = new SupportFragmentNavigator(getSupportFragmentManager(), R.id.container_fragment) {

        @Override
        public void applyCommand(Command command) {
            // Opening the main screen may be redirected to a setup screen first
            if (command instanceof Forward && ((Forward) command).getScreenKey().equals("main")) {
                // For example, with the recorder question still pending, Forward("main") becomes
                // Replace("setup record"), so the redirect replaces the current screen instead of
                // stacking on it.
                command = resolveTryToOpenMainScreen();
            }

            // Hidden before every command, including ones that only share, open a browser or show
            // a message.
            KeyboardUtils.hideKeyboard(BaseActivity.this);

            if (command instanceof id.caller.viewcaller.navigation.Add) {
                add((id.caller.viewcaller.navigation.Add) command);

            } else if (command instanceof Share) {
                shareContent((Share) command);

            } else if (command instanceof OpenBrowser) {
                goToBrowser(((OpenBrowser) command).getLink(), getString(R.string.open));

            } else if (command instanceof SystemLocalizedMessage) {
                showSystemMessage(getString(((SystemLocalizedMessage) command).getMessageId()));

            } else {
                // Standard commands, including the Replace produced by the main screen redirect,
                // are applied as fragment transactions by the base navigator.
                super.applyCommand(command);
            }
        }

        @Override protected void setupFragmentTransactionAnimation(Command command, Fragment currentFragment, Fragment nextFragment, FragmentTransaction fragmentTransaction) {
            // Add commands only fade the new fragment in, except "dialpad" and "premium", which
            // get no custom animation.
            if (command instanceof id.caller.viewcaller.navigation.Add) {
                String screenKey = ((id.caller.viewcaller.navigation.Add) command).getScreenKey();
                if (screenKey.equals("dialpad") || screenKey.equals("premium")) {
                } else {
                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, 0);
                }
            } else if (command instanceof Forward) {

                String screenKey = ((Forward) command).getScreenKey();
                // These keys open with no transition; any other forward key slides in from the end
                // edge.
                if (screenKey.equals("main") || screenKey.equals("dialpad") || screenKey.equals("info") || screenKey.equals("search")) {
                } else {

                    Slide enterSlide = new Slide();
                    enterSlide.setDuration(ANIM_DEFAULT_TIME);
                    enterSlide.setSlideEdge(Gravity.END);

                    Slide slideOut = new Slide();
                    // The return slide takes half the default time, 150 ms, so leaving a screen is
                    // quicker than entering it.
                    slideOut.setDuration(150);
                    slideOut.setSlideEdge(Gravity.END);

                    TransitionSet returnSet = new TransitionSet();
                    returnSet.setInterpolator(new FastOutLinearInInterpolator());
                    returnSet.addTransition(slideOut);

                    Fade fadeOut = new Fade();
                    fadeOut.setMode(Fade.OUT);
                    fadeOut.setInterpolator(new FastOutLinearInInterpolator());
                    fadeOut.setDuration((long) (ANIM_DEFAULT_TIME * 1.2f));

                    currentFragment.setExitTransition(fadeOut);
                    // When no reenter transition is set, the fragment framework reuses the exit
                    // transition, so null keeps the previous screen from fading back while the
                    // next one slides out.
                    currentFragment.setReenterTransition(null);

                    nextFragment.setEnterTransition(enterSlide);
                    nextFragment.setReturnTransition(returnSet);

                    // Reordering lets the fragment manager run the exit and enter transitions
                    // together.
                    fragmentTransaction.setReorderingAllowed(true);
                }
            }
        }

        // The data object must match the key: NumberID for "info", AudioItem for "player" and
        // SearchSettings for "search", otherwise the cast throws. A null for "info" or "search"
        // fails on field access. Unknown keys return null.
        @Override protected Fragment createFragment(String screenKey, Object data) {
            switch (screenKey) {

                case "main": {
                    return MainFragment.newInstance(settings.getDefaultUIScreen());
                }

                case "info": {
                    NumberID dataId = (NumberID) data;
                    return ContactInfoFragment.newInstance(dataId.id, dataId.number, dataId.name);
                }

                case "setup record": {
                    return SetupRecordFragment.newInstance();
                }

                case "tutorial": {
                    return TutorialFragment.newInstance();
                }

                case "premium": {
                    return PremiumDialogFragment.newInstance();
                }

                case "settings": {
                    return SettingsFragment.newInstance();
                }

                case "settings_notifications": {
                    return SettingsNotificationsFragment.newInstance();
                }

                case "settings_customization": {
                    return SettingsCustomizationFragment.newInstance();
                }

                case "settings_recorder": {
                    return SettingsRecorderFragment.newInstance();
                }

                case "settings_callerid": {
                    return SettingsCallerIdFragment.newInstance();
                }

                case "player": {
                    return PlayerFragment.newInstance((AudioItem) data);
                }

                case "splash": {
                    return SplashFragment.newInstance();
                }

                case "search": {
                    SearchSettings searchSettings = (SearchSettings) data;
                    return SearchFragment.newInstance(searchSettings.query, searchSettings.type, searchSettings.openDialpad);
                }
            }

            return null;
        }

        @Override protected void showSystemMessage(String message) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(BaseActivity.this, message, 0).show();
        }

        @Override protected void exit() {
            // Exit closes the whole activity, not just the current fragment.
            finish();
        }

    };

    @Override protected void onResumeFragments() {
        super.onResumeFragments();

        // Attached in onResumeFragments, after the fragment manager has restored its state, so
        // transactions are not run on unrestored fragments.
        navigatorHolder.setNavigator(navigator);
        // Reports the foreground state through CallRecActivityListener; onPause reports the
        // matching pause.
        CallRecActivityListener.activityResumed();
    }

    @Override protected void onPause() {
        super.onPause();

        CallRecActivityListener.activityPaused();
        // Removing the navigator stops the router from applying commands to a paused activity.
        navigatorHolder.removeNavigator();
    }

    @Override public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.container_fragment);
        // The fragment in the container gets first chance at back through BackButtonListener;
        // otherwise the default back handling runs.
        if (current != null && current instanceof BackButtonListener) {
            ((BackButtonListener) current).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the request code, result code and intent.
        Timber.i("RESULT/ BASE reqCode %s, resCode %s, data %s", requestCode, resultCode, data);


    }

    //endregion


    //region Navigator components - helpers

    private void shareContent(Share command) {
        // Builds a send intent for the command's file, exposed as a content URI through
        // FileProvider.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without this grant the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The authority string must match the FileProvider declared for the app.
        Uri uri = FileProvider.getUriForFile(this, getString(R.string.contacts_file_provider_authority), command.getFile());
        // On a null URI the file path is logged and a localized error is shown through the
        // navigator instead of a chooser.
        if (uri == null) {
            Crashlytics.logException(new Throwable("Share error: " + command.getFile().getPath()));
            navigator.applyCommands(new Command[]{new SystemLocalizedMessage(R.string.audio_share_error)});
            return;
        }

        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setDataAndType(uri, command.getType());

        // The chooser title comes from the command's message resource id.
        String chooserTitle = getString(command.getMessage());
        Intent chooserIntent = Intent.createChooser(intent, chooserTitle);
        startActivity(chooserIntent);
    }

    private void goToBrowser(String url, String title) {
        // Always shows a chooser titled with the open string rather than going straight to the
        // default handler.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(url));
        Intent chooser = Intent.createChooser(intent, title);
        startActivity(chooser);
    }


    /**
     * Order matters: recorder setup wins over the autostart tutorial, and the tutorial needs both
     * the helper and the events storage to ask for it. Only the real main screen clears the
     * fullscreen flag, so setup and tutorial keep the splash window state.
     */
    private Command resolveTryToOpenMainScreen() {
        if (eventsStorage.needAskAboutRecorder()) {
            return new Replace("setup record", null);
        }
        if (permissionsHelper.needRequestAutostartPermission() && eventsStorage.needAskAboutAutostart()) {
            return new Replace("tutorial", null);
        }
        resetWindow();
        return new Replace("main", null);
    }

    protected void resetWindow() {
        // Undoes the fullscreen flag MainActivity sets while the splash is shown.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * No-op hook; subclasses override it to adjust the window before the layout is set.
     */
    protected void beforeSetContentView() {
    }

    //endregion

}
