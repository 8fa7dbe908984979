/*
 * Turns each call on the caller-ID settings view into a command object, puts it in the inherited
 * command queue, and forwards the call to every attached view. A view that attaches later can then
 * be brought up to date by replaying the queue. Each public method follows the same order: build
 * the command, let its strategy adjust the queue in beforeApply, deliver the call to the views,
 * then call afterApply. The two setters keep only their latest call. The seek-bar dialog call
 * stays queued only until some view has received it.
 */
package id.caller.viewcaller.features.settings.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class SettingsCallerIdView$$State extends MvpViewState<id.caller.viewcaller.features.settings.presentation.view.SettingsCallerIdView> implements id.caller.viewcaller.features.settings.presentation.view.SettingsCallerIdView {

    @Override
    public void setShowAfterCall(boolean value, boolean immediately) {
        id.caller.viewcaller.features.settings.presentation.view.SettingsCallerIdView$$State.SetShowAfterCallCommand setShowAfterCallCommand = new id.caller.viewcaller.features.settings.presentation.view.SettingsCallerIdView$$State.SetShowAfterCallCommand(value, immediately);
        // beforeApply runs before the view check, so the call is queued even when no view is
        // attached; a view that attaches afterwards receives it on replay.
        mViewCommands.beforeApply(setShowAfterCallCommand);

        // With no views, afterApply is skipped on purpose, which leaves a one-shot command waiting
        // in the queue for the next view.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (id.caller.viewcaller.features.settings.presentation.view.SettingsCallerIdView view : mViews) {
            view.setShowAfterCall(value, immediately);
        }

        mViewCommands.afterApply(setShowAfterCallCommand);
    }

    public class SetShowAfterCallCommand extends ViewCommand<id.caller.viewcaller.features.settings.presentation.view.SettingsCallerIdView> {
        public final boolean value;
        public final boolean immediately;

        SetShowAfterCallCommand(boolean value, boolean immediately) {
            // AddToEndSingleStrategy removes any queued command of this class before appending. So
            // setShowAfterCall(true, x) followed by setShowAfterCall(false, y) leaves only the
            // (false, y) command for replay.
            super("setShowAfterCall", AddToEndSingleStrategy.class);
            this.value = value;
            this.immediately = immediately;
        }

        @Override
        public void apply(id.caller.viewcaller.features.settings.presentation.view.SettingsCallerIdView mvpView) {
            mvpView.setShowAfterCall(value, immediately);
        }
    }

    @Override
    public void setTimeout(int value) {
        id.caller.viewcaller.features.settings.presentation.view.SettingsCallerIdView$$State.SetTimeoutCommand setTimeoutCommand = new id.caller.viewcaller.features.settings.presentation.view.SettingsCallerIdView$$State.SetTimeoutCommand(value);
        mViewCommands.beforeApply(setTimeoutCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (id.caller.viewcaller.features.settings.presentation.view.SettingsCallerIdView view : mViews) {
            view.setTimeout(value);
        }

        mViewCommands.afterApply(setTimeoutCommand);
    }

    public class SetTimeoutCommand extends ViewCommand<id.caller.viewcaller.features.settings.presentation.view.SettingsCallerIdView> {
        public final int value;

        SetTimeoutCommand(int value) {
            // The same keep-latest rule applies: setTimeout(5) then setTimeout(10) leaves one
            // queued command holding 10.
            super("setTimeout", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(id.caller.viewcaller.features.settings.presentation.view.SettingsCallerIdView mvpView) {
            mvpView.setTimeout(value);
        }
    }

    @Override
    public void showSeekBarDialog(int value, String timeout) {
        id.caller.viewcaller.features.settings.presentation.view.SettingsCallerIdView$$State.ShowSeekBarDialogCommand showSeekBarDialogCommand = new id.caller.viewcaller.features.settings.presentation.view.SettingsCallerIdView$$State.ShowSeekBarDialogCommand(value, timeout);
        mViewCommands.beforeApply(showSeekBarDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (id.caller.viewcaller.features.settings.presentation.view.SettingsCallerIdView view : mViews) {
            view.showSeekBarDialog(value, timeout);
        }

        // For the one-shot dialog, this afterApply removes the command again, so a view that
        // reattaches later does not open the dialog a second time.
        mViewCommands.afterApply(showSeekBarDialogCommand);
    }

    public class ShowSeekBarDialogCommand extends ViewCommand<id.caller.viewcaller.features.settings.presentation.view.SettingsCallerIdView> {
        public final int value;
        public final String timeout;

        ShowSeekBarDialogCommand(int value, String timeout) {
            // OneExecutionStateStrategy keeps the dialog queued only until it has been applied
            // once. If the dialog is requested while no view is attached, it shows on the first
            // attach and is then dropped.
            super("showSeekBarDialog", OneExecutionStateStrategy.class);
            this.value = value;
            this.timeout = timeout;
        }

        @Override
        public void apply(id.caller.viewcaller.features.settings.presentation.view.SettingsCallerIdView mvpView) {
            mvpView.showSeekBarDialog(value, timeout);
        }
    }
}
