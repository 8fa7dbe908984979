/*
 * Receives call lifecycle events and routes them to the call windows, the call recorder and the
 * missed-call notifications. callStarted may start a recording, and it records that in
 * recordStarted. callEnded reads and clears that flag to decide whether to stop the recording, so
 * the two methods share this state. callMissed closes out the call window and posts a missed-call
 * notice.
 */
package id.caller.viewcaller.features.call_handler.data;

import android.content.Context;

import com.jalvolin.record.core.models.call.CallRecInfo;
import com.eltaria.handler.core.api.CallEventsListener;
import com.eltaria.handler.core.model.CallEvent;
import com.eltaria.handler.core.model.CallLogEvent;

import id.caller.viewcaller.data.manager.PermissionsHelper;
import id.caller.viewcaller.features.FeatureProxyInjector;
import id.caller.viewcaller.features.call_recorder.data.RecordSettingsStorage;
import id.caller.viewcaller.features.windows.data.WindowEventManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CallEventsHandler implements CallEventsListener {

    private static final String LOG_TAG = "CallEventsHandler";
    private final Context context;
    private final CallEventNotificator notificator;
    private final PermissionsHelper permissionsHelper;
    private final RecordSettingsStorage settings;
    private final WindowEventManager windowEventManager;
    /**
     * Set only after startRecord returns, and cleared in callEnded before stopRecord is called.
     */
    private boolean recordStarted;

    @Inject
    public CallEventsHandler(Context context,
                             CallEventNotificator notificator,
                             PermissionsHelper permissionChecker,
                             RecordSettingsStorage settings,
                             WindowEventManager windowEventManager) {
        this.context = context;
        this.notificator = notificator;
        this.permissionsHelper = permissionChecker;
        this.settings = settings;
        this.windowEventManager = windowEventManager;
    }

    @Override
    public void ringingRegistered(CallEvent event) {
        windowEventManager.newStartCallEvent(event);
    }

    @Override
    public void logCheckDataTry(CallLogEvent callLogEvent) {

    }

    @Override
    public void callStarted(CallEvent callEvent) {
        // Recording is tried before the window is updated.
        makeRecord(callEvent);

        // A type of 0 hides the start-call window; any other type passes the event to the window
        // manager as a start event.
        if (callEvent.getType() == 0) {
            windowEventManager.hideStartCall();
        } else {
            windowEventManager.newStartCallEvent(callEvent);
        }
    }

    @Override
    public void callEnded(CallEvent callEvent) {
        // The end window gets true here and false for a missed call.
        windowEventManager.showEndCallWindow(callEvent, true);

        // Stopping depends on whether makeRecord started a record at call start.
        if (recordStarted) {
            recordStarted = false;
            FeatureProxyInjector.recorderStarter().stopRecord();
        }
    }

    @Override
    public void callMissed(CallEvent callEvent) {
        windowEventManager.showEndCallWindow(callEvent, false);

        notificator.showMissedCallNotification(callEvent.getNumber());
    }

    /**
     * Does nothing when recording is off. When a permission is still needed it only posts the
     * permission notice, leaving recordStarted unchanged, so the matching callEnded stops nothing.
     */
    private void makeRecord(CallEvent callEvent) {
        if (!settings.getRecordEnabled()) {
            return;
        }

        if (permissionsHelper.needRequestRecord()) {
            notificator.showNeedRecordPermissionsNotification();
        } else {
            // The current time is the record's start timestamp, taken together with the caller's
            // number and the call type.
            CallRecInfo callRecInfo = new CallRecInfo(callEvent.getNumber(), callEvent.getType(), System.currentTimeMillis());
            FeatureProxyInjector.recorderStarter().startRecord(callRecInfo);
            recordStarted = true;
        }
    }
}
