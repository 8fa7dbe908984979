/*
 * Stands between the presenter and its views. Each requestRecordPermissions call becomes a command
 * that is queued, forwarded to every attached view and then marked as applied. The one-execution
 * strategy keeps it from being replayed later.
 */
package id.caller.viewcaller.features.call_recorder.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class SetupRecordView$$State extends MvpViewState<SetupRecordView> implements SetupRecordView {
    @Override
    public void requestRecordPermissions() {
        RequestRecordPermissionsCommand requestRecordPermissionsCommand = new RequestRecordPermissionsCommand();
        this.mViewCommands.beforeApply(requestRecordPermissionsCommand);

        // With no view attached, afterApply is skipped, so the command stays queued until a view
        // attaches.
        if (SetupRecordView$$State.this.mViews != null && !SetupRecordView$$State.this.mViews.isEmpty()) {
            for (SetupRecordView view : SetupRecordView$$State.this.mViews) {
                view.requestRecordPermissions();
            }

            this.mViewCommands.afterApply(requestRecordPermissionsCommand);
        }
    }

    public class RequestRecordPermissionsCommand extends ViewCommand<SetupRecordView> {
        RequestRecordPermissionsCommand() {
            // The command name and strategy class control how the queue treats it.
            super("requestRecordPermissions", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SetupRecordView mvpView) {
            mvpView.requestRecordPermissions();
        }
    }
}
