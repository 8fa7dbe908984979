/*
 * Gathers the parts of one call, which arrive in separate broadcasts (the outgoing-call intent and
 * phone-state changes), into shared volatile fields. Once a type, a number and both intent flags
 * are set, it reports callStarted to the CallEventsListener. registerNumberAndType fills the
 * fields and calls checkData, which resets them after reporting; callEnded and callMissed also
 * reset them and read the number and type back from CallStorage. Ringing numbers are looked up in
 * IgnoreDbClient on an io thread, and the result is handled on the main thread. An outgoing-call
 * intent schedules a 10-second cleanup that drops a half-filled record if no phone-state event
 * followed.
 */
package com.eltaria.handler.core.data;

import android.text.TextUtils;

import com.eltaria.handler.core.api.CallEventsListener;
import com.eltaria.handler.core.api.IgnoreDbClient;
import com.eltaria.handler.core.model.CallEvent;
import com.eltaria.handler.core.model.CallLogEvent;
import com.eltaria.handler.core.model.LogHelper;
import com.eltaria.handler.core.utils.CallUtils;
import com.eltaria.handler.di.CallHandling;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

@CallHandling public final class CallHandler {

  private static final String LOG_TAG = "CALL.HANDLER.LIB_" + CallHandler.class.getSimpleName();
  private Disposable cleanData;
  private Disposable incomingCheck;
  /**
   * -1 means no type is registered yet; CallReceiver passes 1 for outgoing and 0 for incoming
   * calls.
   */
  private volatile int type = -1;
  /**
   * "No number" is the unset marker and "Private number" stands in for an empty number; on the
   * outgoing path phone is overwritten only while it holds one of these two markers.
   */
  private volatile String phone = "No number";
  private volatile String extraPhone = "No number";
  private volatile String commonPhone = "No number";
  private volatile boolean checkedOutgoingIntent = false;
  private volatile boolean checkedPhoneStateIntent = false;
  /**
   * Used only for the log details built in logCheckDataTry; clearData resets neither this field
   * nor lastEventTime.
   */
  private volatile long lastCallStartedTime = -1;
  private volatile long lastEventTime = -1;
  private final IgnoreDbClient ignoreDb;
  private final CallEventsListener callEventsListener;
  private final CallStorage storage;
  private final LogHelper logHelper;

  @Inject public CallHandler(IgnoreDbClient ignoreDb, CallStorage storage,
      CallEventsListener callEventsListener, LogHelper logHelper) {
    this.ignoreDb = ignoreDb;
    this.storage = storage;
    this.callEventsListener = callEventsListener;
    this.logHelper = logHelper;
  }

  synchronized public void registerNumberAndType(String phone, int type,
      boolean fromOutgoingCallIntent) {
    // Only the outgoing-call intent arms the delayed cleanup; a phone-state off-hook event sets
    // both flags itself.
    if (type == 1) {
      if (fromOutgoingCallIntent) {
        clearDataWithDelay();
      }
      registerNumberOnOutgoingCall(phone, fromOutgoingCallIntent);
    } else {
      registerNumberOnIncomingCall(phone);
    }
    this.type = type;

    // For example, NEW_OUTGOING_CALL with "123" sets phone to "123" but only
    // checkedOutgoingIntent, so this check fails; the later off-hook event with no number sets
    // commonPhone to "Private number", keeps phone as "123", and the second check reports (1,
    // "123").
    checkData();
  }

  private synchronized void registerNumberOnOutgoingCall(String phone,
      boolean fromOutgoingCallIntent) {
    if (fromOutgoingCallIntent) {
      checkedOutgoingIntent = true;
      extraPhone = handleNumber(phone);
      // Keeps a real number already held in phone and replaces only a marker.
      if (isPhoneRequiresUpdate()) {
        this.phone = extraPhone;
      }
    } else {
      // A phone-state event sets both flags, so on its own it completes the record once the type
      // is set.
      checkedPhoneStateIntent = true;
      checkedOutgoingIntent = true;
      commonPhone = handleNumber(phone);
      if (isPhoneRequiresUpdate()) {
        this.phone = commonPhone;
      }
    }
  }

  private String handleNumber(String phone) {
    return !isValidNumber(phone) ? "Private number" : phone;
  }

  private boolean isPhoneRequiresUpdate() {
    return phone.equals("No number") || phone.equals("Private number");
  }

  private void registerNumberOnIncomingCall(String phone) {
    checkedPhoneStateIntent = true;
    checkedOutgoingIntent = true;
    commonPhone = handleNumber(phone);
    // Unlike the outgoing path, the incoming number always overwrites phone.
    this.phone = commonPhone;
  }

  public void registerRingingState(String number) {
    if (TextUtils.isEmpty(number)) {
      return;
    }
    Timber.tag(LOG_TAG).d("registerRingingState");
    // Stored before the block check so callEnded and callMissed can fall back to it when their own
    // number is empty.
    storage.setCallNumber(number);

    // A newer ringing event disposes the pending lookup for the previous one, so only the latest
    // number is acted on.
    clearDisposable(incomingCheck);
    // Blocked numbers are hung up, others are reported as ringing
    incomingCheck = Single.just(number)
        .subscribeOn(Schedulers.io())
        .map(ignoreDb::isBlocked)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(res -> {
              if (res) {
                CallUtils.stopCall();
              } else {
                callEventsListener.ringingRegistered(new CallEvent(0, number));
              }
            },
            error -> Timber.e(error));
  }

  synchronized private void clearDataWithDelay() {
    // Only one cleanup timer runs at a time, and a second outgoing intent within the 10 seconds
    // does not restart it; clearData sets cleanData back to null so the next call can arm it
    // again.
    if (cleanData == null) {
      cleanData = Single.just(0)
          .delay(10000, TimeUnit.MILLISECONDS)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .doOnDispose(
              () -> Timber.tag(LOG_TAG).d("Clear data after delay destroyed"))
          .subscribe(notif -> {
            // True only when an outgoing-call intent arrived but no phone-state event followed, so
            // the record never completed.
            boolean clear = checkedOutgoingIntent && !checkedPhoneStateIntent;
            Timber.tag(LOG_TAG).d("Clear data after delay? %s", clear);
            if (clear) {
              clearData();
            }
          });
    }
  }

  private boolean isValidNumber(String number) {
    return !TextUtils.isEmpty(number);
  }

  private synchronized void checkData() {
    boolean enough = isEnoughData();
    logCheckDataTry(enough);
    // Set after logging, so each log entry carries the time of the previous check.
    lastEventTime = System.currentTimeMillis();
    if (enough) {
      // Built before clearData resets type and phone.
      CallEvent callEvent = new CallEvent(type, phone);
      clearData();
      callStarted(callEvent);
    }
  }

  private void logCheckDataTry(boolean enough) {
    CallLogEvent event =
        logHelper.prepareLogDetails(phone, commonPhone, extraPhone, type, enough,
            checkedPhoneStateIntent, checkedOutgoingIntent, lastCallStartedTime, lastEventTime);
    callEventsListener.logCheckDataTry(event);
  }

  private boolean isEnoughData() {
    Timber.tag(LOG_TAG)
        .w("isEnough type %s phone %s outIntent %s stateIntent %s", type, phone,
            checkedOutgoingIntent, checkedPhoneStateIntent);
    // "Private number" passes this test, so a call with an empty number is still reported.
    return type != -1
        && !phone.equals("No number")
        && checkedOutgoingIntent
        && checkedPhoneStateIntent;
  }

  private void callStarted(CallEvent event) {
    lastCallStartedTime = System.currentTimeMillis();
    Timber.tag(LOG_TAG).d("callStarted %s %s", event.toString(), lastCallStartedTime);

    // Kept so that callEnded can report the stored type, and the stored number when it gets an
    // empty one.
    storage.setCallNumber(event.getNumber());
    storage.setCallType(event.getType());

    callEventsListener.callStarted(event);
  }

  public void callEnded(String number) {
    Timber.tag(LOG_TAG).d("callEnded");
    clearData();
    // For example, callEnded(null) after callStarted with (1, "123") reports (1, "123").
    String currentNumber = TextUtils.isEmpty(number) ? storage.getCallNumber() : number;
    int type = storage.getCallType();
    storage.clear();
    callEventsListener.callEnded(new CallEvent(type, currentNumber));
  }

  public void callMissed(String number) {
    Timber.tag(LOG_TAG).d("callMissed %s", number);
    clearData();
    String currentNumber = TextUtils.isEmpty(number) ? storage.getCallNumber() : number;
    storage.clear();
    // Uses type 2 for missed calls, whatever type storage holds.
    callEventsListener.callMissed(new CallEvent(2, currentNumber));
  }

  private void clearData() {
    clearDisposable(cleanData);
    type = -1;
    phone = "No number";
    extraPhone = "No number";
    commonPhone = "No number";
    checkedPhoneStateIntent = false;
    checkedOutgoingIntent = false;
    cleanData = null;
    Timber.tag(LOG_TAG).w("data cleared");
  }

  private static void clearDisposable(Disposable disposable) {
    // Disposes only a live disposable; null and already disposed ones are left alone.
    if (!(disposable == null || disposable.isDisposed())) {
      disposable.dispose();
    }
  }
}
