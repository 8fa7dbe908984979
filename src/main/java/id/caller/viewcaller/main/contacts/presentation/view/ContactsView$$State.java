/*
 * Stands in for ContactsView inside the Moxy view state. Each call is wrapped in a command, queued
 * through mViewCommands and forwarded to every attached view, so views that attach later can be
 * brought up to date by replaying the queue. Both commands use AddToEndSingleStrategy, so a new
 * list replaces the earlier command of the same kind instead of piling up.
 */
package id.caller.viewcaller.main.contacts.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

import id.caller.viewcaller.models.PeopleUI;

import java.util.List;

public class ContactsView$$State extends MvpViewState<ContactsView> implements ContactsView {

    /**
     * Keeps the list so the call can be replayed later onto a view through apply.
     */
    public class UpdateFrequentlyListCommand extends ViewCommand<ContactsView> {
        public final List<PeopleUI> list;

        UpdateFrequentlyListCommand(List<PeopleUI> list) {
            super("updateFrequentlyList", AddToEndSingleStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(ContactsView mvpView) {
            mvpView.updateFrequentlyList(this.list);
        }
    }

    public class UpdateFavoritesAndAllListCommand extends ViewCommand<ContactsView> {
        public final List<PeopleUI> list;

        UpdateFavoritesAndAllListCommand(List<PeopleUI> list) {
            super("updateFavoritesAndAllList", AddToEndSingleStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(ContactsView mvpView) {
            mvpView.updateFavoritesAndAllList(this.list);
        }
    }

    public void updateFrequentlyList(List<PeopleUI> list) {
        ViewCommand updateFrequentlyListCommand = new UpdateFrequentlyListCommand(list);
        this.mViewCommands.beforeApply(updateFrequentlyListCommand);
        // With no view attached, the command stays queued from beforeApply and is replayed on
        // attach; afterApply is skipped because nothing was applied.
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (ContactsView contactsView : this.mViews) {
            contactsView.updateFrequentlyList(list);
        }
        this.mViewCommands.afterApply(updateFrequentlyListCommand);
    }

    public void updateFavoritesAndAllList(List<PeopleUI> list) {
        ViewCommand updateFavoritesAndAllListCommand = new UpdateFavoritesAndAllListCommand(list);
        this.mViewCommands.beforeApply(updateFavoritesAndAllListCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (ContactsView contactsView : this.mViews) {
            contactsView.updateFavoritesAndAllList(list);
        }
        this.mViewCommands.afterApply(updateFavoritesAndAllListCommand);
    }
}
