/*
 * Queues view commands for FavoritesView so list updates reach every attached view and can be
 * replayed later. Each update builds a command and records it with the shared command queue. The
 * command is then delivered to each view in mViews, or only kept if none are attached. Both
 * commands use AddToEndSingleStrategy, which keeps only the latest command of each type, so a view
 * that attaches later receives just the most recent frequent list and favorites list.
 */
package id.caller.viewcaller.main.favorites.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

import id.caller.viewcaller.models.CallsGroup;
import id.caller.viewcaller.models.PeopleUI;

import java.util.List;

public class FavoritesView$$State
        extends MvpViewState<FavoritesView>
        implements FavoritesView {

    @Override
    public void updateFrequentlyList(List<CallsGroup> list) {
        // The command is built first so the queue can store the list argument for replay.
        UpdateFrequentlyListCommand UpdateFrequentlyListCommand =
                new UpdateFrequentlyListCommand(list);
        // Recording happens before the views check, so the update is kept even when no view is
        // attached.
        this.mViewCommands.beforeApply(UpdateFrequentlyListCommand);
        // With no attached views the command waits in the queue and is applied when a view
        // attaches.
        if (this.mViews != null && !this.mViews.isEmpty()){
            for (FavoritesView favoritesView : mViews) {
                favoritesView.updateFrequentlyList(list);
            }
            this.mViewCommands.afterApply(UpdateFrequentlyListCommand);
            return;
        }
    }

    @Override
    public void updateFavoritesList(List<PeopleUI> list) {
        UpdateFavoritesListCommand UpdateFavoritesListCommand =
                new UpdateFavoritesListCommand(list);
        this.mViewCommands.beforeApply(UpdateFavoritesListCommand);
        if (this.mViews != null && !this.mViews.isEmpty()){
            for (FavoritesView favoritesView : mViews) {
                favoritesView.updateFavoritesList(list);
            }
            this.mViewCommands.afterApply(UpdateFavoritesListCommand);
            return;
        }
    }

    /**
     * Replayable form of updateFrequentlyList; apply re-sends the stored list to one view.
     */
    public class UpdateFrequentlyListCommand
            extends ViewCommand<FavoritesView> {
        public final List<CallsGroup> list;

        UpdateFrequentlyListCommand(List<CallsGroup> list) {
            // The tag and AddToEndSingleStrategy let the queue replace an older frequent-list
            // command with this one.
            super("updateFrequentlyList", AddToEndSingleStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(FavoritesView favoritesView) {
            favoritesView.updateFrequentlyList(this.list);
        }
    }

    /**
     * Replayable form of updateFavoritesList, stored and replaced by the same rules as the
     * frequent-list command.
     */
    public class UpdateFavoritesListCommand
            extends ViewCommand<FavoritesView> {
        public final List<PeopleUI> list;

        UpdateFavoritesListCommand(List<PeopleUI> list) {
            super("updateFavoritesList", AddToEndSingleStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(FavoritesView favoritesView) {
            favoritesView.updateFavoritesList(this.list);
        }
    }

}
