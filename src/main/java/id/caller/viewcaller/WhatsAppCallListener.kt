/*
 * Turns call notifications from two messaging packages into call records and an end-of-call
 * service launch. Posted and removed notifications are debounced, then parsed for a number, a
 * caller name and a call type. The caller is matched to a saved contact by name or else looked up
 * by number. Mutable fields (`callState`, `savedCallState`, `activeCall`, `contactInfo` and the
 * timer's start) carry a call across callbacks until `reset` clears them. Coroutines on `appScope`
 * and `dispatcher` share these fields.
 */
package id.caller.viewcaller

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.service.notification.StatusBarNotification

import androidx.core.content.ContextCompat

import calls.CallRecord
import calls.CallStatus
import calls.callStatusOf

import com.google.firebase.crashlytics.FirebaseCrashlytics

import contacts.ContactsRepository

import dagger.Lazy

import id.caller.viewcaller.services.EndCallService

import identify.IdentifyService
import identify.PhoneParser

import java.util.Locale

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import lookup.IdentifiedContact

import model.Contact

import notifications.BaseNotificationListener
import notifications.CallNotification
import notifications.CallNotificationType
import notifications.CallStateTracker
import notifications.CallTimer
import notifications.ListenerSettings

import preferences.Preferences

import source.LookupSource

class WhatsAppCallListener : BaseNotificationListener() {

  /* ---------- dependencies ---------- */
  lateinit var settingsLazy: Lazy<ListenerSettings>
  lateinit var contactsRepositoryLazy: Lazy<ContactsRepository>
  lateinit var contextLazy: Lazy<Context>
  lateinit var appScopeLazy: Lazy<CoroutineScope>
  lateinit var dispatcherLazy: Lazy<CoroutineDispatcher>
  lateinit var preferencesLazy: Lazy<Preferences>
  lateinit var callStateLazy: Lazy<CallStateTracker>
  lateinit var phoneParserLazy: Lazy<PhoneParser>
  lateinit var identifyServiceLazy: Lazy<IdentifyService>
  lateinit var callTimerLazy: Lazy<CallTimer>

  /* ---------- accessors ---------- */
  private val contactsRepository get() = contactsRepositoryLazy.get()
  private val context get() = contextLazy.get()
  private val identifyService get() = identifyServiceLazy.get()
  private val appScope get() = appScopeLazy.get()
  private val dispatcher get() = dispatcherLazy.get()
  private val callTimer get() = callTimerLazy.get()

  /* ---------- mutable state ---------- */
  private var contactInfo: IdentifiedContact? = null
  private var activeCall: CallRecord? = null
  /**
   * Posted and removed callbacks debounce separately, so a removal right after a post is not
   * dropped.
   */
  private var lastRemovedTime: Long = 0
  private var lastPostedTime: Long = 0
  /**
   * Holds the state from before the latest `updateCallState`, so a missed call can be logged with
   * the type the call had before it ended.
   */
  private var savedCallState: Int? = null
  // -1 marks a call that has ended (missed)
  private var callState: Int = DEFAULT_STATE
  companion object {
    const val DEFAULT_STATE = 0
  }

  override fun onNotificationPosted(sbn: StatusBarNotification?) {
    super.onNotificationPosted(sbn)
    // The body runs on `dispatcher` inside `appScope`, not on the callback's thread, so later
    // state changes happen asynchronously.
    appScope.launch(dispatcher) {
      val pkg = sbn?.packageName
      val valid = pkg == "com.whatsapp" || pkg == "com.whatsapp.w4b"
      if (!valid) return@launch

      val now = System.currentTimeMillis()
      // Events under 100 ms apart are dropped, and only accepted events move the mark. For
      // example, posts at 1000 and 1050 keep only the first, while a post at 1100 passes because
      // 100 is not below 100.
      if (now - lastPostedTime < 100) return@launch

      lastPostedTime = now

      val la = parseCallNotification(sbn!!.notification!!)

      // ignore unknown types
      if (la?.type == CallNotificationType.UNKNOWN) return@launch


      val repo = contactsRepository
      val waContact = repo.contactsDao.findByName(la?.name.orEmpty())
      handleCallNotification(la, waContact, sbn)
    }
  }

  private suspend fun handleCallNotification(
    la: CallNotification?,
    waContact: Contact?,
    sbn: StatusBarNotification
  ) {
    // For a saved contact, the timer starts on the first notification that has no start yet. A
    // missed state restarts the timer; an outgoing state is recorded at once.
    if (waContact != null) {
      if (callTimer.startTime == null) callTimer.startTime = System.currentTimeMillis()
      updateCallState(la)
      when (callState) {
        -1 -> callTimer.startTime = System.currentTimeMillis()

        CallStatus.Ongoing.code -> Unit
        CallStatus.Incoming.code -> Unit

        CallStatus.Outgoing.code -> recordCall(la, sbn, waContact)
      }
    } else {
      // For an unknown name, the number is looked up instead. `contactInfo` stays set until
      // `reset`, so one successful lookup covers later notifications of the same call.
      identifyContact(la)
      if (contactInfo == null) return

      updateCallState(la)
      when (callState) {
        -1 -> callTimer.startTime = System.currentTimeMillis()

        CallStatus.Ongoing.code -> Unit
        CallStatus.Incoming.code -> Unit

        CallStatus.Outgoing.code -> recordCall(la, sbn, null)
      }
    }
  }

  override fun onNotificationRemoved(sbn: StatusBarNotification) {
    appScope.launch(dispatcher) {
      val pkg = sbn.packageName
      val valid = pkg == "com.whatsapp" || pkg == "com.whatsapp.w4b"
      if (!valid) return@launch
      val now = System.currentTimeMillis()
      if (now - lastRemovedTime < 100) return@launch
      lastRemovedTime = now
      val la = parseCallNotification(sbn.notification)
      if (la?.type == CallNotificationType.UNKNOWN) return@launch
      val repo = contactsRepository
      val contact = repo.contactsDao.findByName(la?.name.orEmpty())
      // There are three cases. An unsaved caller that was identified gets a record built from
      // `contactInfo` and may start the end-call service. An unsaved, unidentified caller is
      // ignored. A saved contact gets a new `activeCall`.
      when {
        contact == null && contactInfo != null -> {
          val call = buildCall(duration = 0, packageName = sbn.packageName)
          dispatchCallState(
            state = callState,
            call = call,
            skipLog = true,
            notification = la,
            packageName = sbn.packageName
          )
        }

        contact == null -> return@launch
        else -> {
          activeCall = buildCall(duration = 0, packageName = sbn.packageName, contact = contact)
          dispatchCallState(
            state = callState,
            call = activeCall!!,
            skipLog = false,
            notification = la,
            packageName = sbn.packageName
          )
        }
      }
    }
  }

  private fun dispatchCallState(
    state: Int,
    call: CallRecord,
    skipLog: Boolean,
    notification: CallNotification?,
    packageName: String
  ) {
    // On a missed state (-1), the record takes its type from `savedCallState` and its duration
    // from the timer, and then all state is cleared. Incoming and ongoing states only remember the
    // record. Outgoing calls are handled when posted, by `recordCall`.
    when (state) {
      -1 -> {
        launchCallUpdate(call.copy(type = callStatusOf(savedCallState)), /*capture=*/true)
        // The service starts before `reset`, so the intent can still read `contactInfo`.
        if (skipLog) startEndCallService(notification, packageName)
        reset()
      }

      CallStatus.Ongoing.code  -> { activeCall = call; launchCallUpdate(call, false) }
      CallStatus.Incoming.code -> { activeCall = call; launchCallUpdate(call, false) }
      CallStatus.Outgoing.code -> Unit
    }
  }

  private fun matchesResource(text: String?, resId: Int): Boolean {
    if (text == null) return false
    val target = context.getString(resId)
    // The text is lowercased with the default locale and then compared case-insensitively against
    // the resource string.
    return text.lowercase(Locale.getDefault()).contains(target, ignoreCase = true)
  }

  private fun parseCallNotification(notification: Notification): CallNotification? {
    val extras   = notification.extras
    val title    = extras.getString(Notification.EXTRA_TITLE)
    val text     = extras.getString(Notification.EXTRA_TEXT)
    val bigText  = extras.getString(Notification.EXTRA_BIG_TEXT)

    /* --- phone number extraction --- */
    val numberPattern = listOf("\\+?\\d{1,3}\\s?\\(?\\d{3}\\)?\\s?\\d{3}\\s?\\d{2}\\s?\\d{2}", "\\d{10,12}")
    var phoneNumber: String? = null
    val texts = listOf(title, text, bigText)

    for (source in texts) {
      source ?: continue
      // Before matching, dashes become spaces and all spaces are dropped. The first pattern that
      // matches wins, and then every non-digit is removed. For example, "+1 555-123-4567" becomes
      // "+15551234567", matches the first pattern and yields "15551234567".
      val match = numberPattern.firstNotNullOfOrNull { regex ->
        regex.toRegex().find(source.replace("-", " ").replace(" ", ""))
      }
      if (match != null) { phoneNumber = Regex("\\D").replace(match.value, ""); break }
    }

    /* --- call-type detection --- */
    val callType = when {
      matchesResource(title, 2131952821)                -> CallNotificationType.INCOMING_CALL
      matchesResource(text, 2131952821)                 -> CallNotificationType.INCOMING_CALL
      matchesResource(text, R.string.outgoing_call_s)   -> CallNotificationType.OUTGOING_CALL
      matchesResource(text, R.string.ongoing_call_s)    -> CallNotificationType.ONGOING_CALL
      matchesResource(text, R.string.missed_call_s)     -> CallNotificationType.MISSED_CALL
      else                                              -> CallNotificationType.UNKNOWN
    }


    // A title equal to the app name or containing either resource string is not treated as a
    // caller name. Any other title has "~" removed and is trimmed.
    val contactName = title?.let {
      when {
        it == context.getString(R.string.app_name)       -> null
        it.contains(context.getString(2131952827), true) -> null
        it.contains(context.getString(2131952826), true) -> null
        else -> it
      }
    }?.replace("~", "")?.trim()

    // The result is null only when neither a number nor a name was found.
    return if (phoneNumber != null || contactName != null)
      CallNotification(contactName, phoneNumber, callType)
    else null
  }

  fun buildCall(duration: Long = 0, packageName: String, contact: Contact? = null): CallRecord {
    val now = System.currentTimeMillis()
    // A saved contact's name or display name wins over the looked-up `contactInfo`, and the same
    // order applies to the number. The type comes from the current `callState`.
    val name = contact?.name ?: contact?.displayName ?: contactInfo?.name
    val number = contact?.phoneNumbers?.firstOrNull() ?: contactInfo?.number
    val systemTime = System.currentTimeMillis()
    val contactId = contact?.id
    val type = callStatusOf(callState)

    return CallRecord(
      now,
      name,
      null,
      number,
      null,
      contactId,
      systemTime,
      duration,
      type,
      false,
      false,
      false,
      false,
      packageName
    )
  }

  private fun launchCallUpdate(call: CallRecord, captureDuration: Boolean) {
    // When `captureDuration` is true, the duration becomes the timer's elapsed time; otherwise the
    // record is used unchanged.
    val update = if (captureDuration) call.copy(duration = callTimer.elapsedTime()) else call
    appScope.launch(dispatcher) {

    }
  }

  private fun recordCall(
    la: CallNotification?,
    sbn: StatusBarNotification,
    contact: Contact?
  ) {
    val active = activeCall
    // An existing `activeCall` is relabelled as outgoing, with details from the saved contact or
    // else from `contactInfo`. Without one, a new record is built with the timer's elapsed time as
    // its duration.
    val updated = when {
      contact != null && active != null -> active.copy(
        name = contact.name,
        number = contact.phoneNumbers?.firstOrNull(),
        systemTime = System.currentTimeMillis(),
        type = CallStatus.Outgoing
      )

      contact != null -> buildCall(
        duration = callTimer.elapsedTime(),
        packageName = sbn.packageName,
        contact = contact
      )

      active != null -> active.copy(
        name = contactInfo?.name,
        number = contactInfo?.number,
        systemTime = System.currentTimeMillis(),
        type = CallStatus.Outgoing
      )

      else -> buildCall(
        duration = callTimer.elapsedTime(),
        packageName = sbn.packageName
      )
    }
    // `reset` runs inside this coroutine after the service starts, so state stays set until the
    // coroutine runs.
    appScope.launch(dispatcher) {
      // This is sent only for a saved contact or while contactInfo is set, but the end-call service starts either way.
      if (contact != null || contactInfo != null) launchCallUpdate(updated, captureDuration = false)
      startEndCallService(la, sbn.packageName)
      reset()
    }
  }

  fun reset() {
    contactInfo   = null
    savedCallState= null
    callTimer.startTime = null
    callState     = DEFAULT_STATE
    activeCall    = null
  }

  fun updateCallState(la: CallNotification?) {
    // The previous state is saved before it is overwritten. Any type that is null or unlisted maps
    // to `CallStatus.Other.code`.
    savedCallState = callState
    callState = when (la?.type) {
      CallNotificationType.INCOMING_CALL -> CallStatus.Incoming.code
      CallNotificationType.OUTGOING_CALL -> CallStatus.Outgoing.code
      CallNotificationType.ONGOING_CALL  -> CallStatus.Ongoing.code
      CallNotificationType.MISSED_CALL   -> -1
      else                               -> CallStatus.Other.code
    }
  }

  private suspend fun identifyContact(la: CallNotification?) {
    // A missing number leaves `contactInfo` unchanged. Otherwise the flow's first emission is
    // taken and its first value is kept, which is null when the map is empty.
    val number = la?.number ?: return
    try {
      val map = identifyService.identify(
        setOf(number),
        LookupSource.OTHER,
        true,
        null
      ).first()
      contactInfo = map.values.firstOrNull()
    } catch (e: Exception) {
      // A failed lookup is reported to Crashlytics and leaves `contactInfo` unchanged, so the
      // caller skips the notification if nothing was identified before.
      FirebaseCrashlytics.getInstance().recordException(
        Exception("Error processing phone number: $number", e)
      )
    }
  }

  private fun startEndCallService(la: CallNotification?, packageName: String) {
    // The number extra is null when `contactInfo` is not set. The type extra is the enum ordinal,
    // or null when there is no parsed notification.
    ContextCompat.startForegroundService(
      context,
      Intent(context, EndCallService::class.java).apply {
        putExtra("number", contactInfo?.number)
        putExtra("ads", true)
        putExtra("type", la?.type?.ordinal)
        putExtra("package_name", packageName)
        putExtra("type", la?.type?.ordinal)
      }
    )
  }

  override fun onDestroy() {
    super.onDestroy()
    // Clears the call state so a new service instance does not inherit a half-tracked call.
    reset()
  }
}
