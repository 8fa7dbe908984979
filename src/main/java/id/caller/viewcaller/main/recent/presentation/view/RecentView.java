/*
 * The contract the recent-calls presenter uses to push a page of call groups, together with its
 * reloaded and last-page flags, to the screen, with only the newest call kept for replay.
 */
package id.caller.viewcaller.main.recent.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import id.caller.viewcaller.models.CallsGroup;

import java.util.List;

public interface RecentView extends MvpView {

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void updateRecentList(List<CallsGroup> calls, boolean reloaded, boolean lastPage);
}
