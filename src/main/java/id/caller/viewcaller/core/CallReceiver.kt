/*
 * Turns phone-state and outgoing-call broadcasts into call lifecycle events for the call handler.
 * Outgoing-call broadcasts go straight to onCallStarted. Phone-state broadcasts are mapped to a
 * TelephonyManager call state and compared with the last state saved in preferences under
 * "acr_call_state", and only changes are passed on. The saved state lets a later broadcast tell an
 * answered incoming call from an outgoing one, and a missed ring from a call that has ended.
 */
package id.caller.viewcaller.core

import calls.BaseCallReceiver
import calls.CallHandler

import data.CallStorage

import phone.PhoneNumberHelper

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.telephony.TelephonyManager

import androidx.core.content.ContextCompat
import androidx.core.content.edit

import ji.a_2

import model.CallSettings

class CallReceiver : BaseCallReceiver() {

    /**
     * These lateinit fields must be assigned before onReceive runs, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var storage: CallStorage

    lateinit var callHandler: CallHandler
    lateinit var phoneNumberHelper: PhoneNumberHelper

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        val logger = a_2.a
        logger.n("CALL.HANDLER.LIB_CallReceiver")
        logger.g("intent received %s", intent)

        // Boot broadcasts are ignored here once the base class has handled them.
        if (intent.action != null && intent.action == Intent.ACTION_BOOT_COMPLETED) return

        if (intent.action != null && intent.action == Intent.ACTION_NEW_OUTGOING_CALL) {
            if (intent.extras != null) {
                // A missing number extra becomes an empty string, so the event is still reported.
                val number = intent.extras?.getString(Intent.EXTRA_PHONE_NUMBER) ?: ""
                callHandler.onCallStarted(number, CallSettings.Outgoing, true)
            }
        } else if (intent.extras != null) {
            val hasPermissionCallLogPermission =
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) ==
                            PackageManager.PERMISSION_GRANTED

            logger.n("o")
            logger.g("Has permission %s", hasPermissionCallLogPermission)
            if (hasPermissionCallLogPermission) {
                // With call log access, broadcasts without the number are skipped.
                if (!intent.hasExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)) {
                    return
                }
            }
            // Both extras fall back to an empty string. An empty or unrecognised state leaves
            // callState at -1 below, so nothing is saved or sent on.
            val state = intent.extras?.getString(TelephonyManager.EXTRA_STATE, "")?.toString() ?: ""
            var number =
                    intent.extras?.getString(TelephonyManager.EXTRA_INCOMING_NUMBER)?.toString()
                            ?: ""

            // If normalize returns null, the raw number is kept.
            number = phoneNumberHelper.normalize(number) ?: number

            var callState = -1
            if (state == TelephonyManager.EXTRA_STATE_IDLE) {
                callState = TelephonyManager.CALL_STATE_IDLE
            } else if (state == TelephonyManager.EXTRA_STATE_OFFHOOK) {
                callState = TelephonyManager.CALL_STATE_OFFHOOK
            } else if (state == TelephonyManager.EXTRA_STATE_RINGING) {
                callState = TelephonyManager.CALL_STATE_RINGING
            }
            // This defaults to idle, so the first ringing or offhook broadcast with no saved state
            // counts as a change.
            val lastState = storage.preferences.getInt("acr_call_state", TelephonyManager.CALL_STATE_IDLE)
            logger.n("CALL.HANDLER.LIB_CallReceiver")
            logger.b("state %s prevState %s number %s", callState, lastState, number)

            // Repeated broadcasts of the same state are dropped. The new state is saved before the
            // handler is called, so the next broadcast compares against it.
            if (lastState != callState && callState != -1) {
                storage.preferences.edit { putInt("acr_call_state", callState) }
                when (callState) {
                    TelephonyManager.CALL_STATE_RINGING -> callHandler.registerRingingState(number)
                    TelephonyManager.CALL_STATE_OFFHOOK ->
                            if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                                callHandler
                                        .onCallStarted(number, CallSettings.Incoming, false)
                            } else {
                                callHandler
                                        .onCallStarted(number, CallSettings.Outgoing, false)
                            }
                    TelephonyManager.CALL_STATE_IDLE ->
                            if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                                callHandler.ringingEnded(number)
                            } else {
                                callHandler.callEnded(number)
                            }
                }
            }
        }
    }
}
