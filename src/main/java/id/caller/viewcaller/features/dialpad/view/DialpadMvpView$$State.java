/*
 * Forwards each updateQuery call to every attached DialpadMvpView and records it as a command, so
 * the query can be replayed to views that attach later. The command carries the tag "updateQuery"
 * and AddToEndSingleStrategy. Under that strategy the view state keeps only the latest command of
 * this kind.
 */
package id.caller.viewcaller.features.dialpad.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

import java.util.Iterator;

public class DialpadMvpView$$State extends MvpViewState<DialpadMvpView> implements DialpadMvpView {
    public void updateQuery(String query) {
        DialpadMvpView$$State.UpdateQueryCommand updateQueryCommand = new DialpadMvpView$$State.UpdateQueryCommand(query);
        this.mViewCommands.beforeApply(updateQueryCommand);
        // With no view attached, the command stays recorded for later replay but afterApply is
        // skipped.
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        Iterator iterator = this.mViews.iterator();
        while(iterator.hasNext()) {
            DialpadMvpView view = (DialpadMvpView)iterator.next();
            view.updateQuery(query);
        }
        this.mViewCommands.afterApply(updateQueryCommand);
    }
    public class UpdateQueryCommand extends ViewCommand<DialpadMvpView> {
        public final String query;
        UpdateQueryCommand(String query) {
            super("updateQuery", AddToEndSingleStrategy.class);
            this.query = query;
        }
        public void apply(DialpadMvpView view) {
            view.updateQuery(this.query);
        }
    }
}
