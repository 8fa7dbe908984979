/*
 * View contract with three no-argument requests, each annotated with OneExecutionStateStrategy so
 * the call is delivered once and not replayed to a view that re-attaches.
 */
package id.caller.viewcaller.features.splash.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface SplashView extends MvpView {
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void requestDraw();

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void requestPermissions();

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void requestBatteryOptimization();
}
