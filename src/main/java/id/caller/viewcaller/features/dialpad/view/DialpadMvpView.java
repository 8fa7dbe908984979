/*
 * View contract for the dialpad screen; AddToEndSingleStrategy means only the latest query is kept
 * for replay.
 */
package id.caller.viewcaller.features.dialpad.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface DialpadMvpView extends MvpView {
    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void updateQuery(String query);
}
