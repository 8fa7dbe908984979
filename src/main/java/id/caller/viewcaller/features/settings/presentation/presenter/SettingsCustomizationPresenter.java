/*
 * Drives the customization settings screen. When the first view attaches, it loads the startup
 * screen, name format and sort order from SettingsStorage into the view. Each click handler builds
 * a list of RadioItem choices, each pairing an integer id with a string resource, and asks the
 * view to show a dialog with the current value and a string key. The view's choice returns through
 * dialogItemSelected, which uses that key to pick which setting to store and redisplay.
 */
package id.caller.viewcaller.features.settings.presentation.presenter;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import id.caller.viewcaller.R;
import id.caller.viewcaller.data.local.SettingsStorage;
import id.caller.viewcaller.di.scopes.Settings;
import id.caller.viewcaller.features.settings.presentation.ui.RadioItem;
import id.caller.viewcaller.features.settings.presentation.view.SettingsCustomizationView;
import id.caller.viewcaller.navigation.AppRouter;

import java.util.ArrayList;

import javax.inject.Inject;

@InjectViewState
@Settings
public class SettingsCustomizationPresenter extends MvpPresenter<SettingsCustomizationView> {
    private final AppRouter appRouter;
    private final SettingsStorage settingsStorage;

    @Inject
    public SettingsCustomizationPresenter(AppRouter appRouter, SettingsStorage settingsStorage) {
        this.appRouter = appRouter;
        this.settingsStorage = settingsStorage;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setStartupScreen(settingsStorage.getStartupScreen());
        getViewState().setNameFormat(settingsStorage.getNameFormat());
        getViewState().setSortBy(settingsStorage.getSortOrder());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void exit() {
        appRouter.exit();
    }

    /**
     * current is only forwarded to the dialog to mark the present choice; it is not checked
     * against the item ids.
     */
    public void onNameFormatClicked(int current) {
        ArrayList<RadioItem> items = new ArrayList<>();
        items.add(new RadioItem(0, R.string.first_name_first));
        items.add(new RadioItem(1, R.string.last_name_first));
        // The key name_format must match a case in dialogItemSelected, or the user's choice is
        // dropped.
        getViewState().showDialog(items, current, "name_format");
    }

    public void onSortByClicked(int current) {
        ArrayList<RadioItem> items = new ArrayList<>();
        items.add(new RadioItem(0, R.string.first_name));
        items.add(new RadioItem(1, R.string.last_name));
        getViewState().showDialog(items, current, "sort_by");
    }

    public void onScreenClicked(int current) {
        ArrayList<RadioItem> items = new ArrayList<>();
        // The ids here are not in display order: the first row, favorites, has id 1 and the second
        // row, recent, has id 0. For those two rows, list position and id differ, while contacts
        // and recorder keep positions 2 and 3 equal to their ids.
        items.add(new RadioItem(1, R.string.favorites));
        items.add(new RadioItem(0, R.string.recent));
        items.add(new RadioItem(2, R.string.contacts));
        items.add(new RadioItem(3, R.string.recorder));
        getViewState().showDialog(items, current, "startup_screen");
    }

    public void dialogItemSelected(int selected, String key) {
        // A key with no matching case changes nothing. selected is written to storage and the view
        // exactly as received, with no range check.
        switch (key) {
            case "name_format": {
                settingsStorage.setNameFormat(selected);
                getViewState().setNameFormat(selected);
                break;
            }
            case "sort_by": {
                settingsStorage.setSortOrder(selected);
                getViewState().setSortBy(selected);
                break;
            }
            case "startup_screen": {
                settingsStorage.setStartupScreen(selected);
                getViewState().setStartupScreen(selected);
                break;
            }
        }
    }
}
