/*
 * Keeps the current call's state code, type code and number as three keys in the default shared
 * preferences, through KeyStorage. Because the values live in preferences, they outlive this
 * object. clear puts all three back to their resting values.
 */
package com.eltaria.handler.core.data;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.eltaria.handler.di.CallHandling;

import javax.inject.Inject;

@CallHandling
public final class CallStorage {

    private static final String CALL_STATE = "acr_call_state";
    private static final String CALL_TYPE = "acr_call_type";
    private static final String CALL_NUMBER = "acr_call_number";
    private static final String DEFAULT_STRING = "";
    private static final int DEFAULT_INT = 0;

    private final KeyStorage storage;

    @Inject
    public CallStorage(Context context) {
        this.storage = new KeyStorage(context);
    }

    /**
     * Resets to an empty number, CALL_STATE_IDLE and type 0, which is the same code as
     * CallType.INCOMING. Each setter applies its own edit, so the three writes land separately.
     */
    public void clear() {
        setCallNumber(DEFAULT_STRING);
        setCurrentState(TelephonyManager.CALL_STATE_IDLE);
        setCallType(DEFAULT_INT);
    }

    /**
     * Falls back to CALL_STATE_IDLE when no state has been stored yet.
     */
    public int getCurrentState() {
        return storage.getInt(CALL_STATE, TelephonyManager.CALL_STATE_IDLE);
    }

    public void setCurrentState(int state) {
        storage.saveInt(CALL_STATE, state);
    }

    public void setCallNumber(String number) {
        storage.saveString(CALL_NUMBER, number);
    }

    public void setCallType(int type) {
        storage.saveInt(CALL_TYPE, type);
    }

    /**
     * Falls back to 0 when no type has been stored.
     */
    public int getCallType() {
        return storage.getInt(CALL_TYPE, DEFAULT_INT);
    }

    public String getCallNumber() {
        return storage.getString(CALL_NUMBER, DEFAULT_STRING);
    }
}
