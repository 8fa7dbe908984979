/*
 * Keeps an assistant call running as a foreground service. onStartCommand stores the number and
 * call types, posts an ongoing notification and, for a non-empty number, runs checkCallForwarding
 * on ioDispatcher inside appScope. Two receivers registered in onCreate drive the rest.
 * CHANGE_NOTIFICATION calls showForegroundNotification again with chat opening allowed.
 * DESTROY_ASSISTANT_SERVICE stores the chat, room, token, URL and answered flag, then stops the
 * service. onDestroy uses those values to start AssistantLiveCallService or open
 * AssistantEndCallActivity, then cleans up.
 */
package id.caller.viewcaller.services

import I1.o_2
import K9.WindowDisplayHandler
import K9.WindowNotificator
import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import id.caller.viewcaller.windows.assistant_end_call.AssistantEndCallActivity
import ih.Analytics
import ji.AppLogging
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mb.CallSettings
import oc.BaseAssistantCallService
import tb.CallLogStore

class AssistantCallService : BaseAssistantCallService() {
    @Inject lateinit var windowDisplayHandler: WindowDisplayHandler
    @Inject lateinit var windowNotificator: WindowNotificator
    @Inject lateinit var contactStore: Analytics
    @Inject lateinit var ioDispatcher: CoroutineDispatcher
    @Inject lateinit var appScope: CoroutineScope
    @Inject lateinit var assistantCallNavigator: oc.AssistantCallNavigator
    @Inject lateinit var callLogStore: CallLogStore
    @Inject lateinit var assistantStorage: qc.AssistantStorage

    /**
     * Built on the first showForegroundNotification call and reused by every later one.
     */
    private var foregroundNotification: Notification? = null

    /**
     * phoneNumber and both types come from the start intent; the fields below come from the
     * destroy broadcast.
     */
    private var phoneNumber: String? = null
    private var endCallType: Int = 0
    private var startCallType: Int = 0
    private var chatId: Long? = null
    private var roomId: String? = null
    private var token: String? = null
    private var url: String? = null
    /**
     * Stays null if no destroy broadcast arrived; onDestroy then treats the call as not answered.
     */
    private var isCallAnswered: Boolean? = null
    private var isDestroyedByReceiver: Boolean? = null

    /**
     * Copies the extras into fields before stopping so onDestroy can read them; a missing chat_id
     * becomes 0.
     */
    private inner class DestroyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            chatId = intent.getLongExtra("chat_id", 0)
            isCallAnswered = intent.getBooleanExtra("call_answered", false)
            roomId = intent.getStringExtra("room_id")
            token = intent.getStringExtra("token")
            url = intent.getStringExtra("url")
            isDestroyedByReceiver = intent.getBooleanExtra("isDestroyedByReceiver", false)
            // Detaching leaves the notification posted after leaving the foreground; onDestroy
            // removes it with cancelAll.
            stopForeground(STOP_FOREGROUND_DETACH)
            stopSelf()
        }
    }
    private inner class ChangeNotificationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val contactDisplayName = phoneNumber ?: ""
            showForegroundNotification(
                    openNotificationDetail = true,
                    endCallType = endCallType,
                    phoneNumber = contactDisplayName,
                    startCallType = startCallType,
                    message = "Assistant chat is Live"
            )
        }
    }
    private val destroyReceiver = DestroyReceiver()
    private val changeNotificationReceiver = ChangeNotificationReceiver()

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Registers both receivers for the service's lifetime; RECEIVER_NOT_EXPORTED keeps other apps
     * from sending them these actions.
     */
    override fun onCreate() {
        super.onCreate()
        AppLogging.d("AssistantCallService", "onCreate")
        val filter = IntentFilter("DESTROY_ASSISTANT_SERVICE")
        val filter1 = IntentFilter("CHANGE_NOTIFICATION")
        registerReceiver(destroyReceiver, filter, RECEIVER_NOT_EXPORTED)
        registerReceiver(changeNotificationReceiver, filter1, RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        super.onDestroy()

        // call end logic
        var isCallAnswered = isCallAnswered ?: false

        // The local isCallAnswered declared above defaults to false when no destroy broadcast set
        // the field.
        AppLogging.d("isDestroyedByReceiver:$isDestroyedByReceiver")
        AppLogging.d(
                "AssistantCallService:onDestroy number:$phoneNumber, endCallType:$endCallType, startCallType:$startCallType, chatId:${chatId}isCallAnswered:${this.isCallAnswered} roomId:$roomId token:*** url:$url"
        )
        // An answered call moves to AssistantLiveCallService along with room, token and URL; an
        // unanswered one opens AssistantEndCallActivity with only number, type and chat id.
        if (isCallAnswered) {
            // Hand the answered call over to the live call service
            val intent = Intent(this, AssistantLiveCallService::class.java)
            intent.putExtra("number", phoneNumber)
            intent.putExtra("type", endCallType)
            intent.putExtra("type", startCallType)
            intent.putExtra("chat_id", chatId)
            intent.putExtra("room_id", roomId)
            intent.putExtra("token", token)
            intent.putExtra("url", url)
            J1.a_2.startForegroundService(this, intent)
        } else {
            // Assistant call without answering
            val intent = Intent(this, AssistantEndCallActivity::class.java)
            intent.putExtra("number", phoneNumber)
            intent.putExtra("type", endCallType)
            intent.putExtra("type", startCallType)
            intent.putExtra("chat_id", chatId)
            // NEW_TASK is required to start an activity from a service context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }

        stopForeground(STOP_FOREGROUND_DETACH)

        // cancelAll clears every notification posted through this manager, including the detached
        // foreground one.
        windowNotificator.notificationManager.cancelAll()
        windowDisplayHandler.hideWindow()

        // Pairs with the registration in onCreate so the receivers do not outlive the service.
        unregisterReceiver(destroyReceiver)
        unregisterReceiver(changeNotificationReceiver)

    }

    /**
     * Builds the notification only when none is cached, then always calls startForeground with id
     * 121414; openNotificationDetail also controls whether the chat may open.
     */
    fun showForegroundNotification(
            openNotificationDetail: Boolean,
            endCallType: Int,
            phoneNumber: String,
            startCallType: Int,
            message: String
    ) {
        if (foregroundNotification == null) {
            windowNotificator.createNotificationChannel()
            // Build the ongoing foreground notification once
            val context = windowNotificator.context
            val builder = o_2(context, "callerid_channel")
            builder.f = o_2.c(message)
            builder.e = o_2.c(context.getString(2131951703))
            builder.f(null)
            builder.d(2, true)
            builder.r = "service"
            builder.y.icon = 2131231266
            builder.t = J1.a_2.getColor(context, 2131100489)
            // The content intent comes from the notificator's intent factory, built from the call
            // types and number.
            if (openNotificationDetail) {
                builder.g = windowNotificator.intentFactoryLazy.get().create(endCallType, startCallType, phoneNumber)
            }
            builder.w = 1
            builder.k = 2
            foregroundNotification = builder.b()
        }
        startForeground(121414, foregroundNotification)

        // Optionally open the assistant chat screen
        if (openNotificationDetail &&
                        assistantStorage.prefs.getBoolean(
                                "auto_open_chat_screen",
                                true
                        )
        )
                // Opens the chat only if the auto_open_chat_screen preference, defaulting to true,
                // is set; navigation runs as a coroutine in appScope.
                appScope.launch {
                    assistantCallNavigator.openChat(
                            startCallType = startCallType,
                            endCallType = endCallType,
                            phoneNumber = phoneNumber
                    )
                }
    }

    /**
     * Hides any shown window, stores the number and types for the receivers and onDestroy, then
     * posts the notification without opening the chat.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        windowDisplayHandler.hideWindow()
        val contactDisplayName = intent.getStringExtra("number") ?: ""
        val defaults = CallSettings.CallSettingsDefaults.DEFAULT
        val endCallType = intent.getIntExtra("type", defaults.type)
        val startCallType = intent.getIntExtra("type", defaults.type)

        phoneNumber = contactDisplayName
        this.endCallType = endCallType
        this.startCallType = startCallType

        showForegroundNotification(
                openNotificationDetail = false,
                endCallType = endCallType,
                phoneNumber = contactDisplayName,
                startCallType = startCallType,
                message = "Checking call forwarding"
        )
        // The forwarding check needs a number, so an empty one skips it; running it in appScope on
        // ioDispatcher lets onStartCommand return at once.
        if (0 < contactDisplayName.length) {
            appScope.launch {
                withContext(ioDispatcher) {
                    this@AssistantCallService.checkCallForwarding(
                            this@AssistantCallService,
                            contactDisplayName
                    )
                }
            }
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // until another start request.
        return START_NOT_STICKY
    }
}
