/*
 * Declares the two updates a recordings screen receives: the recording list paired with a boolean
 * flag, and the currently selected recordings.
 */
package id.caller.viewcaller.main.recorder.presentation.view;

import android.support.v4.util.Pair;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import id.caller.viewcaller.main.model.RecordingUI;

import java.util.List;

public interface RecordingView extends MvpView {

    /**
     * Only the latest call of each method is kept for replay to a newly attached view.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateList(Pair<Boolean, List<RecordingUI>> list);

        @StateStrategyType(AddToEndSingleStrategy.class)
    void updateSelectedList(List<RecordingUI> list);

}
