package com.eltaria.handler.core.model;

/**
 * Integer codes for call direction, with NO_TYPE marking that no type applies.
 */
public final class CallType {
    public static final int INCOMING = 0;
    public static final int OUTGOING = 1;
    public static final int MISSED = 2;

    public static final int NO_TYPE = -1;
}
