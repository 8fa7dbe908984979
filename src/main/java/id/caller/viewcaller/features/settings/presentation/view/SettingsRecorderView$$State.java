/*
 * Turns each call on the recorder settings view into a queued command and forwards it to every
 * attached view, so a view that attaches later can be replayed into the current state. Every
 * method builds its command, runs beforeApply, returns early if no view is attached, otherwise
 * calls each view, and finally runs afterApply. The recorder toggle, path and record method keep
 * only their newest value. The permission request and the option dialog are one-shot: each stays
 * queued until a view has received it once and is then dropped.
 */
package id.caller.viewcaller.features.settings.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.ArrayList;

public class SettingsRecorderView$$State extends MvpViewState<id.caller.viewcaller.features.settings.presentation.view.SettingsRecorderView> implements id.caller.viewcaller.features.settings.presentation.view.SettingsRecorderView {

    @Override
    public void requestPermissions() {
        // This command carries no data; only its class matters to the queue.
        id.caller.viewcaller.features.settings.presentation.view.SettingsRecorderView$$State.RequestPermissionsCommand requestPermissionsCommand = new id.caller.viewcaller.features.settings.presentation.view.SettingsRecorderView$$State.RequestPermissionsCommand();
        // Queued before the view check, so a permission request made while no view is attached is
        // delivered on the next attach.
        mViewCommands.beforeApply(requestPermissionsCommand);

        // Skipping afterApply on this path is what keeps a one-shot command in the queue for a
        // later view.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (id.caller.viewcaller.features.settings.presentation.view.SettingsRecorderView view : mViews) {
            view.requestPermissions();
        }

        // Removes the one-shot permission command after delivery, so a view that reattaches later
        // is not asked again.
        mViewCommands.afterApply(requestPermissionsCommand);
    }

    public class RequestPermissionsCommand extends ViewCommand<id.caller.viewcaller.features.settings.presentation.view.SettingsRecorderView> {
        RequestPermissionsCommand() {
            // OneExecutionStateStrategy: the permission request reaches a view at most once.
            super("requestPermissions", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(id.caller.viewcaller.features.settings.presentation.view.SettingsRecorderView mvpView) {
            mvpView.requestPermissions();
        }
    }

    @Override
    public void setRecorder(boolean value, boolean immediately) {
        id.caller.viewcaller.features.settings.presentation.view.SettingsRecorderView$$State.SetRecorderCommand setRecorderCommand = new id.caller.viewcaller.features.settings.presentation.view.SettingsRecorderView$$State.SetRecorderCommand(value, immediately);
        mViewCommands.beforeApply(setRecorderCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (id.caller.viewcaller.features.settings.presentation.view.SettingsRecorderView view : mViews) {
            view.setRecorder(value, immediately);
        }

        mViewCommands.afterApply(setRecorderCommand);
    }

    public class SetRecorderCommand extends ViewCommand<id.caller.viewcaller.features.settings.presentation.view.SettingsRecorderView> {
        public final boolean value;
        public final boolean immediately;

        SetRecorderCommand(boolean value, boolean immediately) {
            // Keep-latest: setRecorder(true, a) then setRecorder(false, b) leaves only the (false,
            // b) command for replay.
            super("setRecorder", AddToEndSingleStrategy.class);
            this.value = value;
            this.immediately = immediately;
        }

        @Override
        public void apply(id.caller.viewcaller.features.settings.presentation.view.SettingsRecorderView mvpView) {
            mvpView.setRecorder(value, immediately);
        }
    }

    @Override
    public void setPath(String value) {
        id.caller.viewcaller.features.settings.presentation.view.SettingsRecorderView$$State.SetPathCommand setPathCommand = new id.caller.viewcaller.features.settings.presentation.view.SettingsRecorderView$$State.SetPathCommand(value);
        // The path is queued before delivery, so the newest path reaches views that attach later.
        mViewCommands.beforeApply(setPathCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (id.caller.viewcaller.features.settings.presentation.view.SettingsRecorderView view : mViews) {
            view.setPath(value);
        }

        mViewCommands.afterApply(setPathCommand);
    }

    public class SetPathCommand extends ViewCommand<id.caller.viewcaller.features.settings.presentation.view.SettingsRecorderView> {
        public final String value;

        SetPathCommand(String value) {
            // The String is stored as given; a newer setPath call replaces the queued one.
            super("setPath", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(id.caller.viewcaller.features.settings.presentation.view.SettingsRecorderView mvpView) {
            mvpView.setPath(value);
        }
    }

    @Override
    public void setRecordMethod(int recordMethod) {
        id.caller.viewcaller.features.settings.presentation.view.SettingsRecorderView$$State.SetRecordMethodCommand setRecordMethodCommand = new id.caller.viewcaller.features.settings.presentation.view.SettingsRecorderView$$State.SetRecordMethodCommand(recordMethod);
        // Queued first, as in the other setters.
        mViewCommands.beforeApply(setRecordMethodCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (id.caller.viewcaller.features.settings.presentation.view.SettingsRecorderView view : mViews) {
            view.setRecordMethod(recordMethod);
        }

        mViewCommands.afterApply(setRecordMethodCommand);
    }

    public class SetRecordMethodCommand extends ViewCommand<id.caller.viewcaller.features.settings.presentation.view.SettingsRecorderView> {
        public final int recordMethod;

        SetRecordMethodCommand(int recordMethod) {
            // setRecordMethod(0) then setRecordMethod(2) leaves one queued command holding 2.
            super("setRecordMethod", AddToEndSingleStrategy.class);
            this.recordMethod = recordMethod;
        }

        @Override
        public void apply(id.caller.viewcaller.features.settings.presentation.view.SettingsRecorderView mvpView) {
            mvpView.setRecordMethod(recordMethod);
        }
    }

    @Override
    public void showDialog(ArrayList<id.caller.viewcaller.features.settings.presentation.ui.RadioItem> items, int currentValue, String nameFormat) {
        // The items list is kept by reference, so changes to it before a delayed replay change
        // what the dialog receives.
        id.caller.viewcaller.features.settings.presentation.view.SettingsRecorderView$$State.ShowDialogCommand showDialogCommand = new id.caller.viewcaller.features.settings.presentation.view.SettingsRecorderView$$State.ShowDialogCommand(items, currentValue, nameFormat);
        mViewCommands.beforeApply(showDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (id.caller.viewcaller.features.settings.presentation.view.SettingsRecorderView view : mViews) {
            view.showDialog(items, currentValue, nameFormat);
        }

        // Removes the one-shot dialog command once the attached views have shown it.
        mViewCommands.afterApply(showDialogCommand);
    }

    public class ShowDialogCommand extends ViewCommand<id.caller.viewcaller.features.settings.presentation.view.SettingsRecorderView> {
        public final ArrayList<id.caller.viewcaller.features.settings.presentation.ui.RadioItem> items;
        public final int currentValue;
        public final String nameFormat;

        ShowDialogCommand(ArrayList<id.caller.viewcaller.features.settings.presentation.ui.RadioItem> items, int currentValue, String nameFormat) {
            // One-shot: the dialog is shown now, or on the next attach if no view is present, and
            // never replayed after that.
            super("showDialog", OneExecutionStateStrategy.class);
            this.items = items;
            this.currentValue = currentValue;
            this.nameFormat = nameFormat;
        }

        @Override
        public void apply(id.caller.viewcaller.features.settings.presentation.view.SettingsRecorderView mvpView) {
            mvpView.showDialog(items, currentValue, nameFormat);
        }
    }
}
