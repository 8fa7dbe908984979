/*
 * Runs as a foreground service that, for each start intent, finds who owns a phone number and
 * shows a call-info window for it. onStartCommand first makes sure the service is in the
 * foreground and reads the number, package and type extras. It then launches on the app-wide
 * scope: it dismisses any current window, resolves a Contact on the IO dispatcher by merging the
 * contacts repository with the person database, and shows WindowState.CallInfo. One notification
 * is created and then reused across start commands, and onDestroy cancels notifications and
 * dismisses the window.
 */
package id.caller.viewcaller.services

import permissions.PermissionsHelper
import window.WindowDisplayHandler
import window.WindowNotificator
import window.WindowState
import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.os.IBinder
import dagger.Lazy
import helpers.ContactsHelper
import javax.inject.Inject
import l7.i_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import settings.CallSettings
import phone.PhoneNumberHelper
import injection.StartCallServiceBase
import repository.ContactsRepository
import database.PersonDatabase
import model.Contact
import model.toContact
import logging.AppLogging

// This service gets the contact info and displays the caller UI.
class StartCallService : StartCallServiceBase() {

    // Lazy-injected dependencies.
    @Inject
    lateinit var appScopeLazy: Lazy<CoroutineScope>

    @Inject
    lateinit var ioDispatcherLazy: Lazy<CoroutineDispatcher>

    @Inject
    lateinit var windowDisplayHandlerLazy: Lazy<WindowDisplayHandler>

    @Inject
    lateinit var windowNotificatorLazy: Lazy<WindowNotificator>

    @Inject
    lateinit var phoneNumberHelperLazy: Lazy<PhoneNumberHelper>

    @Inject
    lateinit var personDatabaseLazy: Lazy<PersonDatabase>

    @Inject
    lateinit var contactsHelperLazy: Lazy<ContactsHelper>

    @Inject
    lateinit var contactsRepository: ContactsRepository

    @Inject
    lateinit var permissionsHelperLazy: Lazy<PermissionsHelper>

    /**
     * Stays null until the first startForegroundIfNeeded call, then holds the one notification
     * that later start commands reuse.
     */
    private var notification: Notification? = null

    /**
     * Resolves the lazy handler on each access, so the dismiss before each lookup and the dismiss
     * in onDestroy act on the same handler.
     */
    val windowDisplayHandler: WindowDisplayHandler
        get() = windowDisplayHandlerLazy.get()

    /**
     * Builds the notification only on the first call but calls startForeground every time, so
     * onCreate and onStartCommand can both call it.
     */
    fun startForegroundIfNeeded() {
        if (notification == null) {
            notification = windowNotificatorLazy.get().createNotification()
            AppLogging.d("startForegroundIfNeeded: Created the notification.")
        }
        AppLogging.d("startForegroundIfNeeded: Starting foreground with existing or new notification.")
        startForeground(121412, notification)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        AppLogging.d("onCreate: StartCallService created")
        try {
            startForegroundIfNeeded()
        } catch (e: Exception) {
            AppLogging.e(e, "Exception in onCreate while starting foreground.")
            i_2.a().b(e)
            stopSelf()
            return
        }
        appScopeLazy.get().launch {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogging.d("onDestroy: Cleaning up StartCallService.")
        // Cancels every notification this manager posted, not only the foreground one.
        windowNotificatorLazy.get().notificationManager.cancelAll()
        windowDisplayHandler.dismiss()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        AppLogging.d("onStartCommand: Service started with intent: $intent")
        try {
            startForegroundIfNeeded()
        } catch (e: Exception) {
            AppLogging.e(e, "Exception in onStartCommand while starting foreground.")
            i_2.a().b(e)
            stopSelf()
            return START_NOT_STICKY
        }

        val number = intent.getStringExtra("number")
        val packageName = intent.getStringExtra("package_name")
        // When the intent has no type extra, the value of CallSettingsDefaults.DEFAULT is used.
        val type = intent.getIntExtra("type", CallSettings.CallSettingsDefaults.DEFAULT.value)

        // A null or empty number ends the service without showing any window.
        if (number.isNullOrEmpty()) {
            AppLogging.d("onStartCommand: No phone number provided; stopping service.")
            stopSelf()
        } else {
            appScopeLazy.get().launch {
                try {
                    // Clears any earlier window, so a new call replaces it rather than stacking on
                    // top.
                    windowDisplayHandler.dismiss()
                    // A repository entry wins, with isInContacts taken from the person record, or
                    // false when there is none. Failing that, the person record is converted.
                    // Otherwise a bare Contact holding only the number is built.
                    val contact: Contact = withContext(ioDispatcherLazy.get()) {
                        val contactEntry = contactsRepository.dataSource.findByNumber(number)
                        // The person lookup uses the normalized number, while the repository
                        // lookup above uses the raw one.
                        val person = personDatabaseLazy.get().findPerson(phoneNumberHelperLazy.get().normalize(number))
                        contactEntry?.let {
                            contactsRepository.loadContact(it).copy(isInContacts = person?.isInContacts ?: false)
                        } ?: person?.toContact() ?: Contact(phoneNumber = number)
                    }
                    val isPrivateCall = number == "Private number"
                    // True only when the call is private and notification listener access for that
                    // listener component is not granted.
                    val isPrivateNotificationPermissionAccessNeeded = isPrivateCall &&
                            permissionsHelperLazy.get().let { permissionsHelper ->
                                !permissionsHelper.notificationManager.isNotificationListenerAccessGranted(
                                    ComponentName(permissionsHelper.context.packageName, "id.caller.viewcaller.WhatsAppCallListener")
                                )
                            }
                    // A private number is only shown while notification listener access is missing.
                    if (isPrivateCall && !isPrivateNotificationPermissionAccessNeeded) return@launch
                    windowDisplayHandler.show(
                        WindowState.CallInfo(
                            number, contact, type, packageName, isPrivateNotificationPermissionAccessNeeded
                        )
                    )
                } catch (e: Throwable) {
                    // Catches Throwable, so a failure in the lookup or in display is logged and
                    // reported rather than escaping the coroutine.
                    AppLogging.e(e, "handleError: Exception in StartCallService")
                    i_2.a().b(e)
                }
            }
        }
        // Every path that gets this far returns START_NOT_STICKY, so the system does not recreate
        // the service after it is killed.
        return START_NOT_STICKY
    }
}
