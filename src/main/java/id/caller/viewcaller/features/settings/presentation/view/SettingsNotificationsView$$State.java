/*
 * Turns the four notification toggle calls into queued commands and forwards each call to every
 * attached view. All four use AddToEndSingleStrategy, so the queue holds at most one command per
 * toggle, the newest. A view that attaches later therefore receives each toggle's last value and
 * flag. Each method queues through beforeApply first, then delivers to attached views if there are
 * any, then calls afterApply.
 */
package id.caller.viewcaller.features.settings.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

public class SettingsNotificationsView$$State extends MvpViewState<id.caller.viewcaller.features.settings.presentation.view.SettingsNotificationsView> implements id.caller.viewcaller.features.settings.presentation.view.SettingsNotificationsView {

    @Override
    public void setIncoming(boolean value, boolean immediately) {
        id.caller.viewcaller.features.settings.presentation.view.SettingsNotificationsView$$State.SetIncomingCommand setIncomingCommand = new id.caller.viewcaller.features.settings.presentation.view.SettingsNotificationsView$$State.SetIncomingCommand(value, immediately);
        // Queuing happens before the view check, so a toggle set while no view is attached is
        // still applied on the next attach.
        mViewCommands.beforeApply(setIncomingCommand);

        // The early return skips afterApply. For this strategy that changes nothing, because
        // afterApply leaves the queue as it is.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (id.caller.viewcaller.features.settings.presentation.view.SettingsNotificationsView view : mViews) {
            view.setIncoming(value, immediately);
        }

        // The command stays queued after delivery, so a view that reattaches gets the incoming
        // toggle back.
        mViewCommands.afterApply(setIncomingCommand);
    }

    public class SetIncomingCommand extends ViewCommand<id.caller.viewcaller.features.settings.presentation.view.SettingsNotificationsView> {
        public final boolean value;
        public final boolean immediately;

        SetIncomingCommand(boolean value, boolean immediately) {
            // setIncoming(true, a) then setIncoming(false, b) leaves only the (false, b) command.
            super("setIncoming", AddToEndSingleStrategy.class);
            this.value = value;
            this.immediately = immediately;
        }

        @Override
        public void apply(id.caller.viewcaller.features.settings.presentation.view.SettingsNotificationsView mvpView) {
            mvpView.setIncoming(value, immediately);
        }
    }

    @Override
    public void setOutgoing(boolean value, boolean immediately) {
        id.caller.viewcaller.features.settings.presentation.view.SettingsNotificationsView$$State.SetOutgoingCommand setOutgoingCommand = new id.caller.viewcaller.features.settings.presentation.view.SettingsNotificationsView$$State.SetOutgoingCommand(value, immediately);
        // Same queue-first rule: an outgoing toggle set with no view attached reaches the next
        // view on replay.
        mViewCommands.beforeApply(setOutgoingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (id.caller.viewcaller.features.settings.presentation.view.SettingsNotificationsView view : mViews) {
            view.setOutgoing(value, immediately);
        }

        mViewCommands.afterApply(setOutgoingCommand);
    }

    public class SetOutgoingCommand extends ViewCommand<id.caller.viewcaller.features.settings.presentation.view.SettingsNotificationsView> {
        public final boolean value;
        public final boolean immediately;

        SetOutgoingCommand(boolean value, boolean immediately) {
            // Replacement is per command class, so an outgoing call never removes a queued
            // incoming, contacts or missed command.
            super("setOutgoing", AddToEndSingleStrategy.class);
            this.value = value;
            this.immediately = immediately;
        }

        @Override
        public void apply(id.caller.viewcaller.features.settings.presentation.view.SettingsNotificationsView mvpView) {
            mvpView.setOutgoing(value, immediately);
        }
    }

    @Override
    public void setContacts(boolean value, boolean immediately) {
        id.caller.viewcaller.features.settings.presentation.view.SettingsNotificationsView$$State.SetContactsCommand setContactsCommand = new id.caller.viewcaller.features.settings.presentation.view.SettingsNotificationsView$$State.SetContactsCommand(value, immediately);
        // Queued before any view check, like the other toggles.
        mViewCommands.beforeApply(setContactsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (id.caller.viewcaller.features.settings.presentation.view.SettingsNotificationsView view : mViews) {
            view.setContacts(value, immediately);
        }

        mViewCommands.afterApply(setContactsCommand);
    }

    public class SetContactsCommand extends ViewCommand<id.caller.viewcaller.features.settings.presentation.view.SettingsNotificationsView> {
        public final boolean value;
        public final boolean immediately;

        SetContactsCommand(boolean value, boolean immediately) {
            // Keep-latest: only the most recent contacts value and flag are replayed.
            super("setContacts", AddToEndSingleStrategy.class);
            this.value = value;
            this.immediately = immediately;
        }

        @Override
        public void apply(id.caller.viewcaller.features.settings.presentation.view.SettingsNotificationsView mvpView) {
            mvpView.setContacts(value, immediately);
        }
    }

    @Override
    public void setMissed(boolean value, boolean immediately) {
        id.caller.viewcaller.features.settings.presentation.view.SettingsNotificationsView$$State.SetMissedCommand setMissedCommand = new id.caller.viewcaller.features.settings.presentation.view.SettingsNotificationsView$$State.SetMissedCommand(value, immediately);
        // Queued first; replay delivers the latest missed toggle to any view that attaches later.
        mViewCommands.beforeApply(setMissedCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (id.caller.viewcaller.features.settings.presentation.view.SettingsNotificationsView view : mViews) {
            view.setMissed(value, immediately);
        }

        mViewCommands.afterApply(setMissedCommand);
    }

    public class SetMissedCommand extends ViewCommand<id.caller.viewcaller.features.settings.presentation.view.SettingsNotificationsView> {
        public final boolean value;
        public final boolean immediately;

        SetMissedCommand(boolean value, boolean immediately) {
            // setMissed(false, a) then setMissed(true, b) leaves one queued command holding (true,
            // b).
            super("setMissed", AddToEndSingleStrategy.class);
            this.value = value;
            this.immediately = immediately;
        }

        @Override
        public void apply(id.caller.viewcaller.features.settings.presentation.view.SettingsNotificationsView mvpView) {
            mvpView.setMissed(value, immediately);
        }
    }
}
