/*
 * Application entry point that works out which process it is running in and does its start-up work
 * only in the package's main process. onCreate installs the hook handler, then looks up the
 * process name through three fallbacks: the platform call, reflection, and the running-process
 * list. A secondary process returns before injection, and the @Inject fields are injected only on
 * the main-process path. In the main process the fields are injected once and SDK init runs if
 * needed. Event tracking starts when remote config turns it on, then a session start, the caller
 * ID notification channel and the call, SMS, contacts and assistant tasks follow. The class also
 * supplies Coil's image loader and WorkManager's configuration, whose worker factory is one of the
 * injected fields.
 */
package id.caller.viewcaller.app

import android.app.ActivityManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Process
import android.text.TextUtils
import androidx.work.Configuration
import appcore.AppHandler
import appcore.DiskCacheInitializer
import appcore.MemoryCacheInitializer
import appcore.SessionAnalytics
import appcore.SessionStartTask
import appcore.ViewCallerAppBase
import appcore.ViewCallerAppInjector
import callers.CallersListWorkerFactory
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.util.DebugLogger
import config.AppConfig
import config.ConfigKey
import config.FeatureValues
import contacts.ContactsRepository
import contacts.ContactsSyncTask
import core.AssistantActivationTask
import core.CallsRepository
import core.CallsSyncTask
import core.EventTrackingManager
import core.PermissionsHelper
import core.WindowNotificator
import hooks.Hooks
import java.time.Instant
import javax.inject.Inject
import ji.a_2
import kotlinx.coroutines.launch
import lg.I_2
import sdk.SdkInitTask
import sdk.SdkRegistry
import sdk.SdkState
import sms.SmsRepository
import sms.SmsSyncTask
import tasks.TaskRunner

class ViewCallerApp : ViewCallerAppBase(), ImageLoaderFactory, Configuration.Provider {

    @Inject
    lateinit var windowNotificator: WindowNotificator

    @Inject
    lateinit var smsRepository: SmsRepository

    @Inject
    lateinit var assistantActivationManager: PermissionsHelper

    @Inject
    lateinit var contactsRepository: ContactsRepository

    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var callersListWorkerFactory: CallersListWorkerFactory

    @Inject
    lateinit var applicationScope: I_2

    @Inject
    lateinit var callsRepository: CallsRepository

    @Inject
    lateinit var sessionAnalytics: SessionAnalytics

    @Inject
    lateinit var eventTrackingManager: EventTrackingManager

    /**
     * Coil calls this to build its loader: the memory and disk caches come from the appcore
     * initializers, images crossfade over 100 ms, and HTTP cache headers are ignored when deciding
     * what to cache.
     */
    override fun newImageLoader(): ImageLoader =
        ImageLoader.Builder(this)
            .memoryCache(MemoryCacheInitializer(this))
            .diskCache(DiskCacheInitializer(this))
            .crossfade(100)
            .logger(DebugLogger())
            .respectCacheHeaders(false)
            .build()

    override fun onCreate() {
        super.onCreate()
        // Set before the process check, so the handler is in place in every process, including
        // secondary ones that return early.
        Hooks.handler = AppHandler()
        // getProcessName() is the first source; a null or empty result falls through to the
        // reflection path and then to the pid lookup.
        var processName = Application.getProcessName()
        if (TextUtils.isEmpty(processName)) {
            val base_context = getApplicationContext()
            // The reflection path runs only when the application context is an Application
            // instance.
            if (base_context is Application) {
                try {
                    // Get the loaded APK
                    val activity_thread_field =
                        base_context.javaClass.getField("mLoadedApk")
                    activity_thread_field.setAccessible(true)
                    val activity_thread = activity_thread_field[base_context]

                    // Get its activity thread
                    val activity_thread_process_name_field =
                        activity_thread.javaClass.getDeclaredField("mActivityThread")
                    activity_thread_process_name_field.setAccessible(true)
                    val activity_thread_process_name = activity_thread_process_name_field[activity_thread]

                    // Get activity thread's process name
                    val process_name_method = activity_thread_process_name.javaClass.getDeclaredMethod(
                        "getProcessName"
                    )
                    processName = process_name_method.invoke(
                        activity_thread_process_name
                    ) as String
                } catch (e: Exception) {
                    // Any failure along the reflection chain, such as a missing field or method or
                    // a failed String cast, resets processName to null so the pid lookup below
                    // still runs.
                    a_2.a.d(e)
                    processName = null
                }

            }
        }
        // Last fallback: match this process's pid against ActivityManager's running processes; a
        // missing service or no match leaves the name null.
        if (TextUtils.isEmpty(processName)) {
            val pid = Process.myPid()
            val am = getSystemService(ACTIVITY_SERVICE) as? ActivityManager
            val processItem = am?.runningAppProcesses?.find { it.pid == pid }
            processName = processItem?.processName
        }
        // An unresolved name counts as the main process; only a known name that differs from the
        // package name, e.g. "id.caller.viewcaller:remote" against "id.caller.viewcaller", takes
        // the early return.
        if (!TextUtils.isEmpty(processName) && getPackageName() != processName) {
            // The current process is not the main process for the app.
            a_2.a.b("ViewCaller in secondary process")
            return
        } else {
            // The current process is the main process for the app.
            a_2.a.b("ViewCaller in main process")
            // Dependencies are injected in the main process only
            if (!injected) {
                // The flag is set before the injector call, so the fields are injected at most
                // once per app instance.
                injected = true
                (componentManager.d() as ViewCallerAppInjector).injectViewCallerApp(this)
            }
            // SDK init is queued through TaskRunner only while SdkState.initialized is false.
            if (!SdkState.initialized) {
                TaskRunner.run(SdkInitTask(this))
            }
            SdkRegistry
        }

        // Tracking starts only when remote config is enabled and the EVENT_TRACKING value is
        // exactly the string "true"; any other value, including "TRUE" or a missing one, takes the
        // else branch.
        if (appConfig.isRemoteConfigEnabled() &&
            FeatureValues.resolve(appConfig.features, ConfigKey.EVENT_TRACKING).parsedValue == "true"
        ) {
            a_2.a.n("ViewCallerApp:EventTracking")
            a_2.a.g(
                FeatureValues.resolve(appConfig.features, ConfigKey.EVENT_TRACKING).parsedValue
                    .toBoolean().toString()
            )
            a_2.a.n("ViewCallerApp:EventTracking")
            a_2.a.g("Event tracking enabled")
            eventTrackingManager.start()
        } else {
            a_2.a.n("ViewCallerApp:EventTracking")
            a_2.a.g("Event tracking enabled disabled,${appConfig.isRemoteConfigEnabled()}")
        }

        // The session id is the current epoch time in whole seconds as text, e.g. 12,345 ms
        // becomes "12".
        val session_id = Instant.now().toEpochMilli().div(1000).toString()
        // SessionStartTask is the coroutine body on the analytics scope and dispatcher; onCreate
        // does not wait for it.
        sessionAnalytics.scope.launch(
            sessionAnalytics.dispatcher,
            block = SessionStartTask(sessionAnalytics, session_id, null)
        )

        val notificationManager = windowNotificator.notificationManager
        // The channel is created only when it is missing, so later launches do not recreate it. It
        // uses high importance, lights on, and no vibration or sound.
        if (notificationManager.getNotificationChannel("callerid_channel") == null) {
            val channel = NotificationChannel(
                "callerid_channel",
                windowNotificator.channelName,
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.enableLights(true)
            channel.enableVibration(false)
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
        }

        /* SERVICES */

        callsRepository.scope.launch(
            callsRepository.dispatcher,
            block = CallsSyncTask(callsRepository, null)
        )

        // The call sync above and the SMS and contacts syncs here are each launched on their
        // repository's own scope and dispatcher, and onCreate returns without waiting for any of
        // them.
        smsRepository.scope.launch(
            smsRepository.dispatcher,
            block = SmsSyncTask(null, smsRepository)
        )

        contactsRepository.scope.launch(
            contactsRepository.dispatcher,
            block = ContactsSyncTask(contactsRepository, null)
        )

        // Unlike the syncs, this launch passes no dispatcher, so the task runs in whatever context
        // the helper's scope carries.
        assistantActivationManager.scope.launch(
            block = AssistantActivationTask(assistantActivationManager, null)
        )
    }

    companion object {
        const val NONE = 0
    }

    /**
     * WorkManager takes its configuration from here and builds its workers through the injected
     * callersListWorkerFactory.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(callersListWorkerFactory)
            .build()

}
