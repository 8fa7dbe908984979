/*
 * Turns each call on the customization settings view into a queued command and relays it to every
 * attached view, so a view that attaches later can be replayed into the current state. Every
 * method builds a command and passes it to beforeApply. It returns early when no view is attached;
 * otherwise it calls the same method on each view and ends with afterApply. The option-list dialog
 * is one-shot. The startup screen, name format and sort order setters each keep only their most
 * recent value in the queue.
 */
package id.caller.viewcaller.features.settings.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.ArrayList;

public class SettingsCustomizationView$$State extends MvpViewState<id.caller.viewcaller.features.settings.presentation.view.SettingsCustomizationView> implements id.caller.viewcaller.features.settings.presentation.view.SettingsCustomizationView {

    /**
     * The command holds the same ArrayList object the caller passed, not a copy, so changing that
     * list before a delayed replay changes what the dialog receives.
     */
    @Override
    public void showDialog(ArrayList<id.caller.viewcaller.features.settings.presentation.ui.RadioItem> items, int checkedPosition, String settingsType) {
        id.caller.viewcaller.features.settings.presentation.view.SettingsCustomizationView$$State.ShowDialogCommand showDialogCommand = new id.caller.viewcaller.features.settings.presentation.view.SettingsCustomizationView$$State.ShowDialogCommand(items, checkedPosition, settingsType);
        // The call is queued first so that it is not lost when no view is attached yet.
        mViewCommands.beforeApply(showDialogCommand);

        // Returning here skips afterApply, so the one-shot dialog command stays in the queue until
        // a view attaches and receives it.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (id.caller.viewcaller.features.settings.presentation.view.SettingsCustomizationView view : mViews) {
            view.showDialog(items, checkedPosition, settingsType);
        }

        // After delivery, the one-shot strategy takes the dialog command back out of the queue, so
        // a later reattach does not show it again.
        mViewCommands.afterApply(showDialogCommand);
    }

    public class ShowDialogCommand extends ViewCommand<id.caller.viewcaller.features.settings.presentation.view.SettingsCustomizationView> {
        public final ArrayList<id.caller.viewcaller.features.settings.presentation.ui.RadioItem> items;
        public final int checkedPosition;
        public final String settingsType;

        ShowDialogCommand(ArrayList<id.caller.viewcaller.features.settings.presentation.ui.RadioItem> items, int checkedPosition, String settingsType) {
            // OneExecutionStateStrategy: the dialog is delivered at most once, either now or on
            // the next attach if no view is present.
            super("showDialog", OneExecutionStateStrategy.class);
            this.items = items;
            this.checkedPosition = checkedPosition;
            this.settingsType = settingsType;
        }

        @Override
        public void apply(id.caller.viewcaller.features.settings.presentation.view.SettingsCustomizationView mvpView) {
            mvpView.showDialog(items, checkedPosition, settingsType);
        }
    }

    @Override
    public void setStartupScreen(int startupScreen) {
        id.caller.viewcaller.features.settings.presentation.view.SettingsCustomizationView$$State.SetStartupScreenCommand setStartupScreenCommand = new id.caller.viewcaller.features.settings.presentation.view.SettingsCustomizationView$$State.SetStartupScreenCommand(startupScreen);
        mViewCommands.beforeApply(setStartupScreenCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (id.caller.viewcaller.features.settings.presentation.view.SettingsCustomizationView view : mViews) {
            view.setStartupScreen(startupScreen);
        }

        mViewCommands.afterApply(setStartupScreenCommand);
    }

    public class SetStartupScreenCommand extends ViewCommand<id.caller.viewcaller.features.settings.presentation.view.SettingsCustomizationView> {
        public final int startupScreen;

        SetStartupScreenCommand(int startupScreen) {
            // Keep-latest strategy: setStartupScreen(1) then setStartupScreen(2) leaves only the
            // command holding 2 for replay.
            super("setStartupScreen", AddToEndSingleStrategy.class);
            this.startupScreen = startupScreen;
        }

        @Override
        public void apply(id.caller.viewcaller.features.settings.presentation.view.SettingsCustomizationView mvpView) {
            mvpView.setStartupScreen(startupScreen);
        }
    }

    @Override
    public void setNameFormat(int nameFormat) {
        id.caller.viewcaller.features.settings.presentation.view.SettingsCustomizationView$$State.SetNameFormatCommand setNameFormatCommand = new id.caller.viewcaller.features.settings.presentation.view.SettingsCustomizationView$$State.SetNameFormatCommand(nameFormat);
        mViewCommands.beforeApply(setNameFormatCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (id.caller.viewcaller.features.settings.presentation.view.SettingsCustomizationView view : mViews) {
            view.setNameFormat(nameFormat);
        }

        mViewCommands.afterApply(setNameFormatCommand);
    }

    public class SetNameFormatCommand extends ViewCommand<id.caller.viewcaller.features.settings.presentation.view.SettingsCustomizationView> {
        public final int nameFormat;

        SetNameFormatCommand(int nameFormat) {
            // Matching is by command class, so a newer name-format call replaces only an older
            // name-format command and never a startup-screen or sort command; each setter keeps
            // its own latest value.
            super("setNameFormat", AddToEndSingleStrategy.class);
            this.nameFormat = nameFormat;
        }

        @Override
        public void apply(id.caller.viewcaller.features.settings.presentation.view.SettingsCustomizationView mvpView) {
            mvpView.setNameFormat(nameFormat);
        }
    }

    @Override
    public void setSortBy(int sortOrder) {
        id.caller.viewcaller.features.settings.presentation.view.SettingsCustomizationView$$State.SetSortByCommand setSortByCommand = new id.caller.viewcaller.features.settings.presentation.view.SettingsCustomizationView$$State.SetSortByCommand(sortOrder);
        mViewCommands.beforeApply(setSortByCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (id.caller.viewcaller.features.settings.presentation.view.SettingsCustomizationView view : mViews) {
            view.setSortBy(sortOrder);
        }

        // For the keep-latest strategy afterApply changes nothing, so the newest sort command
        // stays queued for future attaches.
        mViewCommands.afterApply(setSortByCommand);
    }

    public class SetSortByCommand extends ViewCommand<id.caller.viewcaller.features.settings.presentation.view.SettingsCustomizationView> {
        public final int sortOrder;

        SetSortByCommand(int sortOrder) {
            // setSortBy(0) followed by setSortBy(1) leaves one queued command with sortOrder 1.
            super("setSortBy", AddToEndSingleStrategy.class);
            this.sortOrder = sortOrder;
        }

        @Override
        public void apply(id.caller.viewcaller.features.settings.presentation.view.SettingsCustomizationView mvpView) {
            mvpView.setSortBy(sortOrder);
        }
    }
}
