/*
 * Handles a broadcast by running the base receiver's handling, logging the intent, then asking the
 * injected CallHandler to send a fake call for a fixed number, whatever the intent carries.
 */
package id.caller.viewcaller.fake

import android.content.Context
import android.content.Intent
import call.CallHandler
import javax.inject.Inject
import ji.a_2
import receiver.BaseBroadcastReceiver

class FakeCallReceiver : BaseBroadcastReceiver() {
    /**
     * Must be injected before onReceive runs, or the lateinit access throws.
     */
    @Inject
    lateinit var callHandler: CallHandler

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        a_2.a.n("FakeCallReceiver")

        a_2.a.g("intent received %s", intent)

        val number = "+1234567890"
        // Launches the fake incoming call on the handler's coroutine scope
        callHandler.sendFakeCall(number)
    }
}
