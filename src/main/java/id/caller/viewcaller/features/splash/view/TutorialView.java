/*
 * View contract with two requests, one taking an Intent; both use OneExecutionStateStrategy, so
 * each call is delivered once and not replayed on re-attach.
 */
package id.caller.viewcaller.features.splash.view;

import android.content.Intent;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface TutorialView extends MvpView {
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void requestAutostart(Intent intent);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void requestOppoPermission();
}
