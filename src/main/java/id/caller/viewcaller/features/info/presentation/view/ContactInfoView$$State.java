/*
 * Queues each ContactInfoView call as a command in the inherited command list, then forwards it to
 * every attached view, so a view that attaches later can be brought up to date by replaying each
 * command's apply. Both methods keep one order: queue, return early with no views, deliver, then
 * notify the queue.
 */
package id.caller.viewcaller.features.info.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

import id.caller.viewcaller.models.CallInfo;
import id.caller.viewcaller.models.ProfileInfo;

import java.util.List;

public class ContactInfoView$$State extends MvpViewState<ContactInfoView> implements ContactInfoView {


    @Override
    public void updateProfileInfo(ProfileInfo profileInfo) {
        UpdateProfileInfoCommand updateProfileInfoCommand
                = new UpdateProfileInfoCommand(profileInfo);
        // Queued before the view check so the update is kept even when no view is attached yet.
        mViewCommands.beforeApply(updateProfileInfoCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ContactInfoView view: mViews) {
            view.updateProfileInfo(profileInfo);
        }

        mViewCommands.afterApply(updateProfileInfoCommand);
    }

    @Override
    public void updateCallsInfo(List<CallInfo> callInfo) {
        UpdateCallsInfoCommand updateCallsInfoCommand
                = new UpdateCallsInfoCommand(callInfo);
        mViewCommands.beforeApply(updateCallsInfoCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // The same list instance goes to every view and to the stored command.
        for (ContactInfoView view: mViews) {
            view.updateCallsInfo(callInfo);
        }

        mViewCommands.afterApply(updateCallsInfoCommand);
    }

    public class UpdateProfileInfoCommand extends ViewCommand<ContactInfoView> {
        public final ProfileInfo profileInfo;

        UpdateProfileInfoCommand(ProfileInfo profileInfo) {
            // The strategy drops any earlier command with this tag, so only the latest profile is
            // replayed.
            super("updateProfileInfo", AddToEndSingleStrategy.class);
            this.profileInfo = profileInfo;
        }

        @Override
        public void apply(ContactInfoView mvpView) {
            mvpView.updateProfileInfo(profileInfo);
        }
    }

    public class UpdateCallsInfoCommand extends ViewCommand<ContactInfoView> {
        /**
         * Stored as passed, not copied, so later changes to the list appear on replay.
         */
        public final List<CallInfo> calls;

        UpdateCallsInfoCommand(List<CallInfo> calls) {
            super("updateCallsInfo", AddToEndSingleStrategy.class);
            this.calls = calls;
        }

        @Override
        public void apply(ContactInfoView mvpView) {
            mvpView.updateCallsInfo(calls);
        }
    }
}
