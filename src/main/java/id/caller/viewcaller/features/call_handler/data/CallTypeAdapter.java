package id.caller.viewcaller.features.call_handler.data;

import com.eltaria.handler.core.model.CallType;

import id.caller.viewcaller.features.call_handler.model.CallTypeApp;

/**
 * Maps the call handler's call types to the app's, which follow the call log's values.
 */
public class CallTypeAdapter {

    public static int convertCallType(int callType) {
        switch (callType) {
            case CallType.INCOMING:
                return CallTypeApp.INCOMING;
            case CallType.OUTGOING:
                return CallTypeApp.OUTGOING;
            case CallType.MISSED:
                return CallTypeApp.MISSED;
            default:
                return CallTypeApp.NO_TYPE;
        }
    }
}
