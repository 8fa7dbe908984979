/*
 * Keeps the current call's number, type and date in the app's default SharedPreferences.
 * saveCallRecInfo writes them, SaveHelper reads them through getCallInfo when naming and saving a
 * recording, and clearInfo resets them afterwards. The getters and clearInfo share the
 * RecordSaveConfig defaults, so a value that was never written and a cleared value read the same.
 */
package com.jalvolin.record.core.data.save;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalvolin.record.core.models.call.CallRecInfo;
import com.jalvolin.record.core.models.configs.RecordSaveConfig;
import com.jalvolin.record.di.CallRec;

import javax.inject.Inject;

@CallRec
public final class CallRecStorage {

    private static final String PHONE_NUMBER = "callrec_phonenumber";
    private static final String CALL_TYPE = "callrec_type";
    private static final String CALL_DATE = "callrec_date";

    private final SharedPreferences preferences;
    private final RecordSaveConfig config;

    @Inject
    public CallRecStorage(Context context, RecordSaveConfig config) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.config = config;
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so the
     * getters see the new values right away.
     */
    public void saveCallRecInfo(final CallRecInfo callInfo) {
        preferences.edit()
                .putString(PHONE_NUMBER, callInfo.getNumber())
                .putInt(CALL_TYPE, callInfo.getType())
                .putLong(CALL_DATE, callInfo.getDate())
                .apply();
    }

    /**
     * Writes the defaults instead of removing the keys.
     */
    public void clearInfo() {
        preferences.edit()
                .putString(PHONE_NUMBER, config.defCallNumber)
                .putInt(CALL_TYPE, config.defCallType)
                .putLong(CALL_DATE, config.defCallDate)
                .apply();
    }

    public String getNumber() {
        return preferences.getString(PHONE_NUMBER, config.defCallNumber);
    }

    public int getType() {
        return preferences.getInt(CALL_TYPE, config.defCallType);
    }

    public long getDate() {
        return preferences.getLong(CALL_DATE, config.defCallDate);
    }

    /**
     * Reads each key separately and bundles the three values into one object.
     */
    CallRecInfo getCallInfo() {
        return new CallRecInfo(getNumber(), getType(), getDate());
    }

}
