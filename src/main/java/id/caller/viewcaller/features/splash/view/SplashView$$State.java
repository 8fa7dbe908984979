/*
 * Relays SplashView calls to attached views while keeping them in Moxy's view-command queue. Each
 * interface method wraps its call in a command object and passes it to mViewCommands.beforeApply.
 * It then forwards the call to every view in mViews and calls afterApply. All three commands use
 * OneExecutionStateStrategy, so a delivered command leaves the queue, while one issued with no
 * view attached waits there and is applied once to the next view that attaches.
 */
package id.caller.viewcaller.features.splash.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.Iterator;

public class SplashView$$State extends MvpViewState<SplashView> implements SplashView {
    @Override
    public void requestDraw() {
        SplashView$$State.RequestDrawCommand requestDrawCommand = new SplashView$$State.RequestDrawCommand();
        // Queueing happens before the null and empty check, so a call made while no view is
        // attached is kept rather than lost.
        this.mViewCommands.beforeApply(requestDrawCommand);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SplashView view = (SplashView)iterator.next();
                view.requestDraw();
            }

            // Only reached when some view received the call; this is what lets the one-execution
            // strategy drop the command from the queue.
            this.mViewCommands.afterApply(requestDrawCommand);
        }

    }

    @Override
    public void requestPermissions() {
        SplashView$$State.RequestPermissionsCommand requestPermissionsCommand = new SplashView$$State.RequestPermissionsCommand();
        this.mViewCommands.beforeApply(requestPermissionsCommand);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SplashView view = (SplashView)iterator.next();
                view.requestPermissions();
            }

            this.mViewCommands.afterApply(requestPermissionsCommand);
        }

    }

    @Override
    public void requestBatteryOptimization() {
        SplashView$$State.RequestBatteryOptimizationCommand requestBatteryOptimizationCommand = new SplashView$$State.RequestBatteryOptimizationCommand();
        this.mViewCommands.beforeApply(requestBatteryOptimizationCommand);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                SplashView view = (SplashView)iterator.next();
                view.requestBatteryOptimization();
            }

            this.mViewCommands.afterApply(requestBatteryOptimizationCommand);
        }

    }

    /**
     * Replay form of requestBatteryOptimization: apply runs the same call on a view that attaches
     * later, and the string passed to super is the command's tag in the queue.
     */
    public class RequestBatteryOptimizationCommand extends ViewCommand<SplashView> {
        RequestBatteryOptimizationCommand() {
            super("requestBatteryOptimization", OneExecutionStateStrategy.class);
        }

        public void apply(SplashView mvpView) {
            mvpView.requestBatteryOptimization();
        }
    }

    public class RequestPermissionsCommand extends ViewCommand<SplashView> {
        RequestPermissionsCommand() {
            super("requestPermissions", OneExecutionStateStrategy.class);
        }

        public void apply(SplashView mvpView) {
            mvpView.requestPermissions();
        }
    }

    public class RequestDrawCommand extends ViewCommand<SplashView> {
        RequestDrawCommand() {
            super("requestDraw", OneExecutionStateStrategy.class);
        }

        public void apply(SplashView mvpView) {
            mvpView.requestDraw();
        }
    }
}
