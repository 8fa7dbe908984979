/*
 * Relays TutorialView calls to attached views and records them in the view-command queue. Each
 * method builds a command, queues it with beforeApply and forwards the call to every view in
 * mViews. It calls afterApply only if at least one view exists. With OneExecutionStateStrategy a
 * delivered command is dropped, while an undelivered one waits for the next view to attach.
 */
package id.caller.viewcaller.features.splash.view;

import android.content.Intent;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.Iterator;

public class TutorialView$$State extends MvpViewState<TutorialView> implements TutorialView {
    @Override
    public void requestAutostart(Intent intent) {
        TutorialView$$State.RequestAutostartCommand requestAutostartCommand = new TutorialView$$State.RequestAutostartCommand(intent);
        this.mViewCommands.beforeApply(requestAutostartCommand);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                TutorialView view = (TutorialView)iterator.next();
                // The same Intent instance goes to every attached view.
                view.requestAutostart(intent);
            }

            this.mViewCommands.afterApply(requestAutostartCommand);
        }

    }

    @Override
    public void requestOppoPermission() {
        TutorialView$$State.RequestOppoPermissionCommand requestOppoPermissionCommand = new TutorialView$$State.RequestOppoPermissionCommand();
        this.mViewCommands.beforeApply(requestOppoPermissionCommand);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                TutorialView view = (TutorialView)iterator.next();
                view.requestOppoPermission();
            }

            this.mViewCommands.afterApply(requestOppoPermissionCommand);
        }

    }

    /**
     * Carries no data; apply simply repeats requestOppoPermission on the given view.
     */
    public class RequestOppoPermissionCommand extends ViewCommand<TutorialView> {
        RequestOppoPermissionCommand() {
            super("requestOppoPermission", OneExecutionStateStrategy.class);
        }

        public void apply(TutorialView mvpView) {
            mvpView.requestOppoPermission();
        }
    }

    public class RequestAutostartCommand extends ViewCommand<TutorialView> {
        /**
         * Holds the caller's Intent reference so that a deferred replay passes the same object
         * that was given to requestAutostart.
         */
        public final Intent intent;

        RequestAutostartCommand(Intent intent) {
            super("requestAutostart", OneExecutionStateStrategy.class);
            this.intent = intent;
        }

        public void apply(TutorialView mvpView) {
            mvpView.requestAutostart(this.intent);
        }
    }
}
