/*
 * Screens incoming calls with the block call filter and answers the system with a response that
 * rejects the call, silences it or lets it through. onScreenCall starts the work on a main-thread
 * coroutine scope owned by the service, and onDestroy cancels that scope. After responding, a
 * blocked call also leads to showCallCard, which gets the number and whether the filter is in
 * ring-silent mode.
 */
package id.caller.viewcaller.core

import calls.BaseCallScreeningService
import calls.BlockCallHandler

import logging.logError

import settings.StatusType

import android.telecom.Call
import android.telecom.CallScreeningService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ji.a_2

class ViewCallerCallScreeningService : BaseCallScreeningService() {

    lateinit var blockCallHandler: BlockCallHandler

    /**
     * SupervisorJob stops one failed screening coroutine from cancelling the others, and
     * cancelling the scope in onDestroy stops any screening still running.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onScreenCall(callDetails: Call.Details) {
        scope.launch { screenCall(callDetails) }
    }

    private suspend fun screenCall(callDetails: Call.Details) {
        val response = CallScreeningService.CallResponse.Builder()
        var shouldBlockCall = false

        // Only incoming calls are checked. Other calls get the builder with no flags set, which
        // allows the call.
        if (callDetails.callDirection == Call.Details.DIRECTION_INCOMING) {
            val phoneNumber = callDetails.handle

            // A call with no handle is logged and then allowed.
            if (phoneNumber == null) {
                val throwable = Throwable(callDetails.toString())
                logError(a_2.a, throwable, throwable)
            } else {
                // For a tel: handle, schemeSpecificPart is the number without the scheme.
                shouldBlockCall = blockCallHandler.callFilter.shouldBlockCall(
                    phoneNumber.schemeSpecificPart,
                    callDetails.callerDisplayName,
                    null
                )
            }
        }

        withContext(Dispatchers.IO) {
            if (shouldBlockCall) {
                // Ordinal 0 rejects the call outright, ordinal 1 only silences it.
                when (blockCallHandler.callFilter.statusType.ordinal) {
                    0 -> response.setDisallowCall(true).setRejectCall(true).setSkipCallLog(true).setSkipNotification(true)
                    1 -> response.setSilenceCall(true).setSkipNotification(false)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }

        // Calls that are not blocked also get a response here, built with no flags set.
        respondToCall(callDetails, response.build())

        if (shouldBlockCall) {
            // If the handle or number is missing, screening ends after the response without
            // showing the card.
            val callHandle = callDetails.handle ?: return
            val fullPhoneNumber = callHandle.schemeSpecificPart ?: return
            val ringSilent = blockCallHandler.callFilter.statusType == StatusType.RING_SILENT
            blockCallHandler.showCallCard(
                    fullPhoneNumber,
                    null,
                    ringSilent
                )
        }
    }

    companion object {
        const val defaultFlag = 0
    }
}
