/*
 * Sits between RecentPresenter and the attached RecentView instances. Each updateRecentList call
 * is wrapped in an UpdateRecentListCommand, recorded in the command queue, forwarded to every
 * attached view, and then marked applied. If no view is attached, the command stays queued, so the
 * framework can replay it through apply when a view attaches.
 */
package id.caller.viewcaller.main.recent.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

import id.caller.viewcaller.models.CallsGroup;

import java.util.List;

public class RecentView$$State extends MvpViewState<id.caller.viewcaller.main.recent.presentation.view.RecentView> implements id.caller.viewcaller.main.recent.presentation.view.RecentView
{
    @Override
    public void updateRecentList(List<CallsGroup> calls, boolean reloaded, boolean lastPage)
    {
        id.caller.viewcaller.main.recent.presentation.view.RecentView$$State.UpdateRecentListCommand updateRecentListCommand = new id.caller.viewcaller.main.recent.presentation.view.RecentView$$State.UpdateRecentListCommand(calls, reloaded, lastPage);
        // Recording comes first, so the command is kept even when the early return below fires.
        mViewCommands.beforeApply(updateRecentListCommand);

        // Returning here skips afterApply and leaves the command waiting for a view to attach.
        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(id.caller.viewcaller.main.recent.presentation.view.RecentView view : mViews)
        {
            view.updateRecentList(calls, reloaded, lastPage);
        }

        mViewCommands.afterApply(updateRecentListCommand);
    }

    public class UpdateRecentListCommand extends ViewCommand<id.caller.viewcaller.main.recent.presentation.view.RecentView> {
        /**
         * The list is stored as given, so the replayed command sees the same list object that the
         * presenter passed.
         */
        public final List<CallsGroup> calls;
        public final boolean reloaded;
        public final boolean lastPage;

        UpdateRecentListCommand(List<CallsGroup> calls, boolean reloaded, boolean lastPage)
        {
            // Under AddToEndSingleStrategy, a new command with this tag replaces any earlier one
            // and goes to the end of the queue. For example, if three pages arrive while the view
            // is detached, only the third is replayed.
            super("updateRecentList", AddToEndSingleStrategy.class);
            this.calls = calls;
            this.reloaded = reloaded;
            this.lastPage = lastPage;
        }

        @Override
        public void apply(id.caller.viewcaller.main.recent.presentation.view.RecentView mvpView)
        {
            mvpView.updateRecentList(calls, reloaded, lastPage);
        }
    }
}
