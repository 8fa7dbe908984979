/*
 * Integer codes for call direction; NO_TYPE (-1) marks a call with no known type.
 */
package id.caller.viewcaller.features.call_handler.model;

public class CallTypeApp {

    public static final int NO_TYPE = -1;
    public static final int INCOMING = 1;
    public static final int OUTGOING = 2;
    public static final int MISSED = 3;
}
