/*
 * Registers a receiver for the broadcast the system sends when it closes its dialogs. The receiver
 * reads the broadcast's "reason" extra and calls the matching listener method; any other reason is
 * ignored. startWatch and stopWatch must be paired: each registers or unregisters the same
 * receiver on the stored context.
 */
package id.caller.viewcaller.features.windows.presentation.floatingview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its listener when the home key is pressed (or held, which opens the recent apps), as the
 * system announces it when it closes its dialogs. Watches from startWatch until stopWatch.
 */
public class HomeWatcher {

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    private final Context context;
    private final OnHomePressedListener listener;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            // Calling equals on the constant means a broadcast without the extra gives a null
            // reason that simply matches nothing.
            if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                listener.onHomePressed();
            } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                listener.onHomeLongPressed();
            }
        }
    };

    public HomeWatcher(Context context, OnHomePressedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void startWatch() {
        // Each call registers again, so startWatch should not run twice before a stopWatch.
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public void stopWatch() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // needs a preceding startWatch.
        context.unregisterReceiver(receiver);
    }

    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();
    }
}
