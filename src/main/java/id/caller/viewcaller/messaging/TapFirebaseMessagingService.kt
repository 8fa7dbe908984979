/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming message is logged with its type after
 * the base handling, and each new registration token is reported to analytics.
 */
package id.caller.viewcaller.messaging

import com.google.firebase.messaging.RemoteMessage
import events.AnalyticsEvent
import ji.a_2
import service.BaseMessagingService
import tracking.Analytics

class TapFirebaseMessagingService : BaseMessagingService() {
    /**
     * Must be assigned before onNewToken runs, or the lateinit access throws.
     */
    lateinit var analytics: Analytics

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val messageType = remoteMessage.messageType

        a_2.a.g("Message received [$messageType]")
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        analytics.track(AnalyticsEvent.TokenReceivedEvent(token))
    }
}
