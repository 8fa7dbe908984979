/*
 * Turns telephony broadcasts into CallHandler calls. Outgoing-call intents register the dialed
 * number directly as an outgoing call. Other intents with extras are read as phone-state changes,
 * mapped to a TelephonyManager state and compared with the last state in CallStorage. A real
 * change then picks the event from the transition: ringing, off-hook after ringing (incoming),
 * other off-hook (outgoing), idle after ringing (missed), or other idle (ended).
 */
package com.eltaria.handler.core.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.eltaria.handler.di.CallHandlerComponent;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Broadcast receiver for handling outgoing calls and phone state changes.
 */
public final class CallReceiver extends BroadcastReceiver {

  private static final String LOG_TAG = "CALL.HANDLER.LIB_" + CallReceiver.class.getSimpleName();
  public static final String NEW_OUTGOING_CALL = "android.intent.action.NEW_OUTGOING_CALL";
  public static final String PHONE_NUMBER = "android.intent.extra.PHONE_NUMBER";
  public static final String BOOT_COMPLETED = Intent.ACTION_BOOT_COMPLETED;
  public static final int WRONG_STATE = -1;

  @Inject CallHandler callHandler;
  @Inject CallStorage storage;

  @Override public void onReceive(Context context, Intent intent) {
    Timber.tag(LOG_TAG).i("intent received %s", intent);
    // Returns before injection, so the boot broadcast has no effect here.
    if (intent.getAction() != null && intent.getAction().equals(BOOT_COMPLETED)) return;

    // Fields are injected on each broadcast, so callHandler and storage are null until this line
    // runs.
    CallHandlerComponent.get().inject(this);
    if (intent.getAction() != null && intent.getAction().equals(NEW_OUTGOING_CALL)) {
      if (intent.getExtras() != null) {
        Bundle extras = intent.getExtras();
        String number = extras.getString(PHONE_NUMBER);
        callHandler.registerNumberAndType(number, 1, true);
      }
    } else if (intent.getExtras() != null) {
      // When both CallReceiverUtils checks hold, phone-state intents without the incoming-number
      // extra are dropped, and only those that carry it are processed.
      if (CallReceiverUtils.shouldSkipEmptyIntent() && CallReceiverUtils.hasPermissionForTwiceIntent(context)
          && !intent.hasExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)) {
        return;
      }
      // A missing state defaults to "", so getState returns WRONG_STATE rather than failing on
      // null.
      String stateStr = intent.getExtras().getString(TelephonyManager.EXTRA_STATE, "");
      String number = intent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
      int state = getState(stateStr);
      onCallStateChanged(state, number);
    }
  }

  private int getState(String stateStr) {
    if (stateStr.equals(TelephonyManager.EXTRA_STATE_IDLE)) return TelephonyManager.CALL_STATE_IDLE;

    if (stateStr.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
      return TelephonyManager.CALL_STATE_OFFHOOK;
    }

    if (stateStr.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
      return TelephonyManager.CALL_STATE_RINGING;
    }
    // Unknown state strings map to -1, which onCallStateChanged ignores.
    return WRONG_STATE;
  }

  public void onCallStateChanged(int state, String number) {
    int oldState = storage.getCurrentState();
    Timber.tag(LOG_TAG).d("state %s prevState %s number %s", state, oldState, number);
    // Repeated broadcasts for the same state are ignored, and the new state is stored before
    // dispatch so the next transition is judged against it.
    if (oldState != state && state != WRONG_STATE) {
      storage.setCurrentState(state);

      switch (state) {
        case TelephonyManager.CALL_STATE_RINGING:
          callHandler.registerRingingState(number);
          break;
        case TelephonyManager.CALL_STATE_OFFHOOK:
          // Off-hook after ringing is an answered incoming call, otherwise an outgoing one
          if (oldState == TelephonyManager.CALL_STATE_RINGING) {
            callHandler.registerNumberAndType(number, 0, false);
          } else {
            callHandler.registerNumberAndType(number, 1, false);
          }
          break;
        case TelephonyManager.CALL_STATE_IDLE:
          // Going from ringing straight to idle means the call was never answered.
          if (oldState == TelephonyManager.CALL_STATE_RINGING) {
            callHandler.callMissed(number);
          } else {
            callHandler.callEnded(number);
          }
          break;
      }
    }
  }
}
