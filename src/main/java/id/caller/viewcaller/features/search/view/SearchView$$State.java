/*
 * Records each call the presenter makes on the search screen as a command object and forwards it
 * to every attached view, so the command queue can bring a view that attaches later up to date.
 * Each interface method builds its command, passes it to mViewCommands.beforeApply so the queue's
 * strategy can store it, calls the same method on each view in mViews, and then calls afterApply.
 * Commands created with AddToEndSingleStrategy keep only the latest call of their kind, while
 * OneExecutionStateStrategy commands are removed once they have run on a view. The nested command
 * classes capture the call's arguments and repeat the call in apply.
 */
package id.caller.viewcaller.features.search.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import id.caller.viewcaller.features.search.model.CallerIdSearchView;
import id.caller.viewcaller.features.search.model.SearchUI;

public class SearchView$$State extends MvpViewState<id.caller.viewcaller.features.search.view.SearchView> implements id.caller.viewcaller.features.search.view.SearchView
{
    @Override
    public void updateList(SearchUI searchUI)
    {
        UpdateListCommand updateListCommand = new UpdateListCommand(searchUI);
        // beforeApply runs before the empty-view check, so an update made while no view is
        // attached is still queued. Under AddToEndSingleStrategy it replaces any earlier
        // updateList entry, so a view that attaches later receives only the newest list.
        mViewCommands.beforeApply(updateListCommand);

        // With no views attached, the method returns before afterApply, and the command stays
        // queued until a view attaches.
        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(id.caller.viewcaller.features.search.view.SearchView view : mViews)
        {
            view.updateList(searchUI);
        }

        // afterApply lets the strategy act on the command once every current view has received the
        // call.
        mViewCommands.afterApply(updateListCommand);
    }

    @Override
    public void toggleDialpad()
    {
        ToggleDialpadCommand toggleDialpadCommand = new ToggleDialpadCommand();
        // A dialpad toggle issued while no view is attached stays queued and runs once on the next
        // view to attach.
        mViewCommands.beforeApply(toggleDialpadCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(id.caller.viewcaller.features.search.view.SearchView view : mViews)
        {
            view.toggleDialpad();
        }

        // For this one-execution command, afterApply is where the queue drops the command.
        // Skipping it on the early return above is what keeps the command pending.
        mViewCommands.afterApply(toggleDialpadCommand);
    }

    @Override
    public void focusSearch()
    {
        FocusSearchCommand focusSearchCommand = new FocusSearchCommand();
        mViewCommands.beforeApply(focusSearchCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(id.caller.viewcaller.features.search.view.SearchView view : mViews)
        {
            view.focusSearch();
        }

        mViewCommands.afterApply(focusSearchCommand);
    }

    @Override
    public void updateQuery(String query)
    {
        UpdateQueryCommand updateQueryCommand = new UpdateQueryCommand(query);
        mViewCommands.beforeApply(updateQueryCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(id.caller.viewcaller.features.search.view.SearchView view : mViews)
        {
            view.updateQuery(query);
        }

        mViewCommands.afterApply(updateQueryCommand);
    }

    @Override
    public void toggleSearch(Boolean shouldShow)
    {
        // shouldShow is a boxed Boolean and is passed through unchanged, so a null reaches the
        // views and is stored in the command as given.
        ToggleSearchCommand toggleSearchCommand = new ToggleSearchCommand(shouldShow);
        mViewCommands.beforeApply(toggleSearchCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(id.caller.viewcaller.features.search.view.SearchView view : mViews)
        {
            view.toggleSearch(shouldShow);
        }

        mViewCommands.afterApply(toggleSearchCommand);
    }

    @Override
    public void updateIdentifiedNumber(CallerIdSearchView response)
    {
        UpdateIdentifiedNumberCommand updateIdentifiedNumberCommand = new UpdateIdentifiedNumberCommand(response);
        mViewCommands.beforeApply(updateIdentifiedNumberCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(id.caller.viewcaller.features.search.view.SearchView view : mViews)
        {
            view.updateIdentifiedNumber(response);
        }

        mViewCommands.afterApply(updateIdentifiedNumberCommand);
    }

    @Override
    public void showIdentifyAlertDialog()
    {
        ShowIdentifyAlertDialogCommand showIdentifyAlertDialogCommand = new ShowIdentifyAlertDialogCommand();
        mViewCommands.beforeApply(showIdentifyAlertDialogCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(id.caller.viewcaller.features.search.view.SearchView view : mViews)
        {
            view.showIdentifyAlertDialog();
        }

        mViewCommands.afterApply(showIdentifyAlertDialogCommand);
    }

    /**
     * Holds the SearchUI reference given to updateList, and apply repeats that call with it. A
     * view that attaches later is therefore given the same object, not a snapshot.
     */
    public class UpdateListCommand extends ViewCommand<id.caller.viewcaller.features.search.view.SearchView>
    {
        public final SearchUI searchUI;

        UpdateListCommand(SearchUI searchUI)
        {
            // The strategy class given here decides how the queue treats this command, and it
            // matches the annotation on SearchView.updateList. Changing one without the other
            // makes replay differ from what the interface declares.
            super("updateList", AddToEndSingleStrategy.class);
            this.searchUI = searchUI;
        }

        public void apply(id.caller.viewcaller.features.search.view.SearchView mvpView)
        {
            mvpView.updateList(searchUI);
        }
    }

    /**
     * Has no arguments, and its one-execution strategy means a queued toggle is applied at most
     * once.
     */
    public class ToggleDialpadCommand extends ViewCommand<id.caller.viewcaller.features.search.view.SearchView>
    {
        ToggleDialpadCommand()
        {
            super("toggleDialpad", OneExecutionStateStrategy.class);
        }

        public void apply(id.caller.viewcaller.features.search.view.SearchView mvpView)
        {
            mvpView.toggleDialpad();
        }
    }

    public class FocusSearchCommand extends ViewCommand<id.caller.viewcaller.features.search.view.SearchView>
    {
        FocusSearchCommand()
        {
            super("focusSearch", OneExecutionStateStrategy.class);
        }

        public void apply(id.caller.viewcaller.features.search.view.SearchView mvpView)
        {
            mvpView.focusSearch();
        }
    }

    public class UpdateQueryCommand extends ViewCommand<id.caller.viewcaller.features.search.view.SearchView>
    {
        public final String query;

        UpdateQueryCommand(String query)
        {
            super("updateQuery", AddToEndSingleStrategy.class);
            this.query = query;
        }

        public void apply(id.caller.viewcaller.features.search.view.SearchView mvpView)
        {
            mvpView.updateQuery(query);
        }
    }

    public class ToggleSearchCommand extends ViewCommand<id.caller.viewcaller.features.search.view.SearchView>
    {
        public final Boolean shouldShow;

        ToggleSearchCommand(Boolean shouldShow)
        {
            super("toggleSearch", AddToEndSingleStrategy.class);
            this.shouldShow = shouldShow;
        }

        public void apply(id.caller.viewcaller.features.search.view.SearchView mvpView)
        {
            mvpView.toggleSearch(shouldShow);
        }
    }

    /**
     * Keeps only the latest caller-id result, so a newly attached view is shown that result again.
     */
    public class UpdateIdentifiedNumberCommand extends ViewCommand<id.caller.viewcaller.features.search.view.SearchView>
    {
        public final CallerIdSearchView response;

        UpdateIdentifiedNumberCommand(CallerIdSearchView response)
        {
            super("updateIdentifiedNumber", AddToEndSingleStrategy.class);
            this.response = response;
        }

        public void apply(id.caller.viewcaller.features.search.view.SearchView mvpView)
        {
            mvpView.updateIdentifiedNumber(response);
        }
    }

    /**
     * The identify dialog is a one-shot action: it is shown once and is not shown again on later
     * attaches.
     */
    public class ShowIdentifyAlertDialogCommand extends ViewCommand<id.caller.viewcaller.features.search.view.SearchView>
    {
        ShowIdentifyAlertDialogCommand()
        {
            super("showIdentifyAlertDialog", OneExecutionStateStrategy.class);
        }

        public void apply(id.caller.viewcaller.features.search.view.SearchView mvpView)
        {
            mvpView.showIdentifyAlertDialog();
        }
    }
}
