/*
 * Runs a foreground service around the end-of-call screen. onCreate caches a notification and
 * enters the foreground at once, then hides any open window in the background. onStartCommand
 * reads the number, call types, ad flag and package name and hands them to endCallSetup on the IO
 * dispatcher, or stops the service when the number is empty. launchEndCallWindow forwards the same
 * kinds of values to EndCallActivity. onDestroy cancels notifications, then hides and releases the
 * window.
 */
package id.caller.viewcaller.services

import Aa.UserRepository
import K9.EndCallWindowNotificator
import K9.WindowDisplayHandler
import android.app.Notification
import android.content.Intent
import android.os.IBinder
import gh.ContactRepository
import id.caller.viewcaller.windows.EndCallActivity
import ji.AppLogging
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mb.CallSettings
import oc.BaseEndCallService
import y9.a_2

class EndCallService : BaseEndCallService() {
    @Inject lateinit var windowDisplayHandlerLazy : a_2<WindowDisplayHandler>
    @Inject lateinit var windowNotificatorLazy : a_2<EndCallWindowNotificator>
    @Inject lateinit var userRepoLazy : a_2<UserRepository>
    @Inject lateinit var contactRepoLazy : a_2<ContactRepository>
    @Inject lateinit var ioDispatcherLazy : a_2<CoroutineDispatcher>
    @Inject lateinit var appScopeLazy : a_2<CoroutineScope>

    private var foregroundNotification: Notification? = null

    fun getWindowDisplayHandler() : WindowDisplayHandler = windowDisplayHandlerLazy.get()

    override fun onCreate() {
        super.onCreate()

        AppLogging.d("onCreate: Entering EndCallService")

        // cache for later
        if (this.foregroundNotification == null) {
            this.foregroundNotification = windowNotificatorLazy.get().buildNotification()

            AppLogging.d("onCreate: Created the notification.")
        }

        AppLogging.d("onCreate: Calling startForeground() right away")
        // Entering the foreground before any other work meets Android's deadline for services
        // started as foreground services; id 121413 differs from AssistantCallService's 121414.
        this.startForeground(121413, this.foregroundNotification)


        // Window hiding runs in appScope on the IO dispatcher, and any exception is logged instead
        // of propagating out of the coroutine.
        this.appScopeLazy.get().launch(this.ioDispatcherLazy.get()) {
            try {
                AppLogging.d("onCreate: Doing background initialization")
                this@EndCallService.getWindowDisplayHandler().hideWindow()
            } catch (e: Exception) {
                AppLogging.e(e, "onCreate: Exception in background init")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogging.d("onDestroy: Cleaning up EndCallService")

        // Cancels every notification posted through this manager, including the foreground one.
        windowNotificatorLazy.get().notificationManager.cancelAll()

        this.getWindowDisplayHandler().hideWindow()
        this.getWindowDisplayHandler().release()
    }


    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        AppLogging.d("onStartCommand: Service started with intent: $intent")

        // Extract intent extras
        val contactPhoneNumber: String = intent.getStringExtra("number") ?: ""
        val defaults = CallSettings.CallSettingsDefaults.DEFAULT
        val endCallType: Int = intent.getIntExtra("type", defaults.type)
        val startCallType: Int = intent.getIntExtra("type", defaults.type)
        // Ads stay on only if the ads extra (default true) is true and the user is not premium,
        // e.g. a premium user always gets false.
        val enable_ads = intent.getBooleanExtra("ads", true) && !this.userRepoLazy.get().userPreferences.isPremium()
        val packageName: String? = intent.getStringExtra("package_name")

        // With no number there is nothing to set up, so the service stops; otherwise endCallSetup
        // runs off the main thread in appScope.
        if (contactPhoneNumber.length > 0) {
            this.appScopeLazy.get().launch {
                withContext(ioDispatcherLazy.get()) {
                    endCallSetup(
                        endCallType,
                        startCallType,
                        this@EndCallService,
                        contactPhoneNumber,
                        packageName,
                        enable_ads,
                    )
                }
            }
        } else {
            stopSelfSafely()
        }

        // START_REDELIVER_INTENT: if the process is killed, the service is recreated and the last
        // intent is delivered again.
        return START_REDELIVER_INTENT
    }

     override fun onBind(intent: Intent): IBinder? {
        // Return null because we aren't using IPC (inter-process communication)
        return null
    }

    // Stops the foreground service and the service itself
    fun stopSelfSafely() {
        AppLogging.d("stopSelfSafely: Stopping Foreground Service")
        // REMOVE also takes down the notification, unlike the DETACH used by AssistantCallService.
        this.stopForeground(STOP_FOREGROUND_REMOVE)
        this.stopSelf()
    }

    // Starts the EndCallActivity
    companion object {
        /**
         * A service context has no task, so NEW_TASK is required; a null number or package name is
         * stored as a null extra.
         */
        fun launchEndCallWindow(
            service: EndCallService,
            contactPhoneNumber: String?,
            endCallType: Int,
            startCallType: Int,
            enable_ads: Boolean,
            packageName : String?,
        ) {
            AppLogging.d("launchEndCallWindow: Launching EndCallActivity")

            val endCallIntent = Intent(service, EndCallActivity::class.java)
            endCallIntent.putExtra("number", contactPhoneNumber)
            endCallIntent.putExtra("type", endCallType)
            endCallIntent.putExtra("type", startCallType)
            endCallIntent.putExtra("ads", enable_ads)
            endCallIntent.putExtra("package_name", packageName)
            endCallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            service.startActivity(endCallIntent)
        }
    }
}
