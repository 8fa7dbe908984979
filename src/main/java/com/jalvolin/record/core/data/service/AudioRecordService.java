/*
 * Intents without an action start recording, and intents whose action is PAUSE, RESUME or STOP
 * control it; when a client is bound, every action is first echoed to it as a local broadcast. A
 * timer subscription on the Recorder feeds updateNotification on the main thread and keeps the
 * latest RecordTime, so a pause can redraw the notification without waiting for a tick. Bound
 * clients get the service object through ServiceBinder to query state, observe the timer, or pause
 * and resume directly. onDestroy stops the recorder and removes the foreground notification.
 */
package com.jalvolin.record.core.data.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.jalvolin.record.core.data.CallRecListeners;
import com.jalvolin.record.core.data.CallRecNotificator;
import com.jalvolin.record.core.data.api.RecordingListener;
import com.jalvolin.record.core.data.rec.Recorder;
import com.jalvolin.record.core.data.save.CallRecStorage;
import com.jalvolin.record.core.models.configs.RecordServiceConfig;
import com.jalvolin.record.core.models.rec.RecordTime;
import com.jalvolin.record.di.CallRecorderComponent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Foreground service that records audio and keeps a notification showing the elapsed time. It
 * registers itself as a RecordingListener in onCreate and unregisters in recordingSaved, or in onDestroy
 * when no notification is to follow the record.
 */
public final class AudioRecordService extends Service implements RecordingListener {

    /**
     * Uses the same CALL.REC.LIB_ prefix as the tag in RecordServiceStarter.
     */
    private static final String LOG_TAG = "CALL.REC.LIB_" + AudioRecordService.class.getSimpleName();

    /**
     * The five injected fields stay null until CallRecorderComponent injects them in onCreate, and
     * onStartCommand injects them again on every command with an intent.
     */
    @Inject
    Recorder recorder;
    @Inject
    CallRecNotificator callRecNotificator;
    @Inject
    CallRecStorage storage;
    @Inject
    RecordServiceConfig config;
    @Inject
    CallRecListeners listeners;
    private ServiceBinder mIBinder = new ServiceBinder();
    /**
     * Non-null only while a timer subscription is live; startRecording checks it so repeated start
     * intents do not stack subscriptions, and clearTimer resets it.
     */
    private Disposable timer;
    /**
     * Starts at zero so a pause before the first tick still has a time to draw.
     */
    private RecordTime lastUpdated = RecordTime.zero();
    /**
     * True from onBind or onRebind until onUnbind; it decides whether actions are echoed by local
     * broadcast.
     */
    private boolean isClientBound = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come before startServiceForeground and addListener, since both use
        // injected fields.
        CallRecorderComponent.get().inject(this);
        // A service launched with startForegroundService has to call startForeground promptly, so
        // this runs as soon as the service exists.
        startServiceForeground();
        listeners.addListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent arrives when the system restarts the sticky service; nothing is recorded
        // then.
        if (intent == null) {
            return START_STICKY_COMPATIBILITY;
        }
        CallRecorderComponent.get().inject(this);
        startServiceForeground();

        if (intent.getAction() != null) {
            Timber.tag(LOG_TAG).i("action %s client %s",
                    intent.getAction(), isClientBound);
            if (isClientBound) {
                Intent sendIntent = new Intent();
                sendIntent.putExtra(".recorder.ACTION_IN_SERVICE",
                        intent.getAction());
                sendIntent.setAction(".recorder.ACTION_IN_SERVICE");
                LocalBroadcastManager.getInstance(this).sendBroadcast(sendIntent);
            }
            // Actions other than these three fall through to START_STICKY and do nothing.
            switch (intent.getAction()) {
                case ".recorder.PAUSE":
                    pauseRecord();
                    break;
                case ".recorder.RESUME":
                    resumeRecord();
                    break;
                case ".recorder.STOP":
                    // stopSelf leads to onDestroy, which stops the recorder; START_NOT_STICKY
                    // keeps the system from restarting the service.
                    stopSelf();
                    return START_NOT_STICKY;
            }
        } else {
            // An intent without an action is the plain start sent by RecordServiceStarter.
            startRecording();
        }

        return START_STICKY;
    }

    private void startServiceForeground() {
        // NOTIFY_RECORDING_ID matches updateNotification, so timer ticks replace this foreground notification
        // instead of adding another.
        startForeground(CallRecNotificator.NOTIFY_RECORDING_ID, callRecNotificator.getRecordingNotification(null));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.tag(LOG_TAG).w("onDestroy service");
        // The recorder is stopped before deciding on the listener, because recordingSaved is
        // expected to follow the stop.
        stopRecoding();
        // The save runs after this, so the listener stays for recordingSaved only when that
        // posts the after-record notification.
        if (!config.showNotificationAfterRecord) {
            listeners.removeListener(this);
        }
        stopForeground(true);
        callRecNotificator.clearTimerNotifications();
    }

    @Override
    public void recordingSaved() {
        // The number comes from the call info that RecordServiceStarter saved before starting this
        // service.
        String number = storage.getNumber();
        Timber.tag(LOG_TAG).w("recordingSaved %s", number);
        if (config.showNotificationAfterRecord) {
            callRecNotificator.makePostRecordNotification(number);
        }
        listeners.removeListener(this);
    }

    private void startRecording() {
        recorder.startRecord();
        if (timer == null) {
            // Ticks are produced on the io scheduler and delivered on the main thread; an error is
            // only logged, and it ends the subscription.
            timer = recorder.observeTimer()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::updateNotification, Timber::e);
        }
    }

    private void stopRecoding() {
        // Disposing first means no tick reaches updateNotification after the recorder has stopped.
        clearTimer();
        recorder.stopRecord();
    }

    private void clearTimer() {
        if (timer != null) {
            timer.dispose();
            timer = null;
        }
    }


    /**
     * The caller owns this subscription; it is separate from the timer field and must be disposed
     * by that caller.
     */
    public Observable<RecordTime> observeTimer() {
        return recorder.observeTimer();
    }

    private void updateNotification(RecordTime time) {
        lastUpdated = time;
        // Uses the foreground notification's id, so each tick replaces it.
        callRecNotificator.makeRecordingNotification(CallRecNotificator.NOTIFY_RECORDING_ID, lastUpdated);
    }

    public boolean isRecording() {
        return recorder.isRecording();
    }

    public boolean isPaused() {
        return recorder.isPaused();
    }

    public void pauseRecord() {
        recorder.pauseRecord();
        // Redraws at once with the last tick's time instead of waiting for the timer.
        updateNotification(lastUpdated);
    }

    public void resumeRecord() {
        // No redraw here; the next timer tick updates the notification.
        recorder.resumeRecord();
    }

    @Override
    public IBinder onBind(Intent intent) {
        isClientBound = true;
        return mIBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        isClientBound = false;
        // Returning true makes the system call onRebind on later binds, which sets the flag again.
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        isClientBound = true;
    }

    /**
     * Returns the service object itself, so it can only be used by clients in the same process.
     */
    public class ServiceBinder extends Binder {
        public AudioRecordService getService() {
            // возвращает наш сервис для взаимодействия с ним
            // открыть доступ к переменным и методам
            return AudioRecordService.this;
        }
    }
}
