/*
 * Records each RecordingView call as a replayable command and forwards it to every attached view,
 * so a view that attaches later can still receive the last list and selection through apply. Each
 * method builds a command and queues it with beforeApply. If views are attached, it calls the same
 * method on each and then reports afterApply; with no views the command only stays queued. Under
 * AddToEndSingleStrategy a newer command with the same name replaces the older one, so updateList
 * and updateSelectedList each keep at most their latest value.
 */
package id.caller.viewcaller.main.recorder.presentation.view;

import android.support.v4.util.Pair;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

import id.caller.viewcaller.main.model.RecordingUI;

import java.util.List;

public class RecordingView$$State extends MvpViewState<RecordingView> implements RecordingView {

    @Override
    public void updateList(Pair<Boolean, List<RecordingUI>> list) {
        UpdateListCommand updateListCommand = new UpdateListCommand(list);
        // Queued before the view check so the value is kept even when no view is attached yet.
        mViewCommands.beforeApply(updateListCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RecordingView view : mViews) {
            view.updateList(list);
        }

        mViewCommands.afterApply(updateListCommand);
    }

    @Override
    public void updateSelectedList(List<RecordingUI> list) {
        UpdateSelectedListCommand updateSelectedListCommand = new UpdateSelectedListCommand(list);
        mViewCommands.beforeApply(updateSelectedListCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RecordingView view : mViews) {
            view.updateSelectedList(list);
        }

        mViewCommands.afterApply(updateSelectedListCommand);
    }

    public class UpdateListCommand extends ViewCommand<RecordingView> {
        public final Pair<Boolean, List<RecordingUI>> list;

        UpdateListCommand(Pair<Boolean, List<RecordingUI>> list) {
            super("updateList", AddToEndSingleStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(RecordingView mvpView) {
            mvpView.updateList(list);
        }
    }

    public class UpdateSelectedListCommand extends ViewCommand<RecordingView> {
        public final List<RecordingUI> list;

        UpdateSelectedListCommand(List<RecordingUI> list) {
            super("updateSelectedList", AddToEndSingleStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(RecordingView mvpView) {
            mvpView.updateSelectedList(list);
        }
    }
}
