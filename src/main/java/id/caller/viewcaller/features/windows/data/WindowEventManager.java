/*
 * Decides, from call events and the settings in WindowsStorage, when to start or stop the
 * start-call and end-call window services. newStartCallEvent handles a call beginning and
 * showEndCallWindow a call ending; unless they return early, each stops the other window's
 * service. Two Disposable fields hold pending auto-hide timers, one per window. Every show or hide
 * cancels the relevant timer before acting, so a stale timer cannot close a newer window.
 */
package id.caller.viewcaller.features.windows.data;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.eltaria.handler.core.model.CallEvent;

import id.caller.viewcaller.data.manager.PermissionsHelper;
import id.caller.viewcaller.features.id.GDPRUtils;
import id.caller.viewcaller.features.windows.data.services.EndCallService;
import id.caller.viewcaller.features.windows.data.services.StartCallService;
import id.caller.viewcaller.features.windows.models.FloatWindowConstants;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class WindowEventManager {
    private final Context context;
    private final PermissionsHelper permissionsHelper;
    private final WakeLockManager wakeLock;
    private final WindowsStorage windowsSettings;

    private Disposable afterCallDestroyer;
    private Disposable outgoingDestroyer;

    @Inject
    public WindowEventManager(Context context, PermissionsHelper permissionsHelper,
                              WakeLockManager wakeLock, WindowsStorage windowsSettings) {
        this.context = context;
        this.permissionsHelper = permissionsHelper;
        this.wakeLock = wakeLock;
        this.windowsSettings = windowsSettings;
    }

    public void newStartCallEvent(CallEvent event) {
        // Cancelled before the country check, so an earlier outgoing timer cannot close a window
        // for this call even when nothing new is shown.
        clearDestroyer(outgoingDestroyer);

        if (GDPRUtils.isProtectedCountry(context)) {
            return;
        }

        // Wakes the screen and closes any end-call window before deciding whether to show the
        // start-call window.
        wakeLock.wakeTurnOn();
        hideEndCall();

        // type 0 is an incoming call
        if (event.getType() == 0) {
            if (windowsSettings.getShowIncoming())
                showStartCallWindow(event);
        } else {
            // Any non-zero type is handled as outgoing. Only outgoing windows get a timer; an
            // incoming window stays until hideStartCall runs, for example from showEndCallWindow.
            if (windowsSettings.getShowOutgoing()) {
                showStartCallWindow(event);

                outgoingDestroyer = startDestroyer(
                        FloatWindowConstants.DESTROY_OUTGOING_WINDOW_TIME, this::hideStartCall
                );
            }
        }
    }

    public void showEndCallWindow(CallEvent event, boolean isAdLoaded) {
        // Returns before hideStartCall, so with after-call windows disabled the start-call window
        // and its timer are left unchanged.
        if (!windowsSettings.getShowAfterCall())
            return;

        hideStartCall();

        // Stays true for types other than 0, 1 or 2, so those events still show the window.
        boolean showAfterCall = true;

        // 0 incoming, 1 outgoing, 2 missed
        switch (event.getType()) {
            case 0:
                showAfterCall = windowsSettings.getShowIncoming();
                break;
            case 1:
                showAfterCall = windowsSettings.getShowOutgoing();
                break;
            case 2:
                showAfterCall = windowsSettings.getShowMissed();
                break;
        }

        // While permissionsHelper.needRequestDraw() is true, no service is started and no timer is
        // set.
        if (showAfterCall && !permissionsHelper.needRequestDraw()) {
            clearDestroyer(afterCallDestroyer);
            Intent callEndIntent = new Intent(context, EndCallService.class);
            callEndIntent.putExtra(FloatWindowConstants.EXTRA_PHONE, event.getNumber());
            callEndIntent.putExtra(FloatWindowConstants.EXTRA_ADS, isAdLoaded);

            ContextCompat.startForegroundService(context, callEndIntent);

            // The value is in seconds, as startDestroyer uses it; 10 hides the window 10 s later,
            // while 0 or less keeps it until hideEndCall runs.
            int afterCallTimeout = windowsSettings.getAfterCallTimeout();
            if (afterCallTimeout > 0)
                afterCallDestroyer = startDestroyer(
                        afterCallTimeout, this::hideEndCall
                );
        }
    }

    public void hideStartCall() {
        clearDestroyer(outgoingDestroyer);
        context.stopService(new Intent(context, StartCallService.class));
    }

    public void hideEndCall() {
        clearDestroyer(afterCallDestroyer);
        context.stopService(new Intent(context, EndCallService.class));
    }

    @NonNull
    private Disposable startDestroyer(long delaySeconds, DestroyListener destroyer) {
        // Fires once after delaySeconds and runs destroy on the Android main thread; errors are
        // only logged, and disposing the result cancels it.
        return Completable.complete()
                .delay(delaySeconds, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(destroyer::destroy, Timber::e);
    }

    /**
     * Receives the field's value, so the field still points at the old Disposable afterwards; the
     * isDisposed check makes later calls on it harmless.
     */
    private void clearDestroyer(Disposable destroyer) {
        if (destroyer != null && !destroyer.isDisposed())
            destroyer.dispose();
    }

    private void showStartCallWindow(CallEvent event) {
        if (!permissionsHelper.needRequestDraw()) {
            Intent callStartIntent = new Intent(context, StartCallService.class);
            callStartIntent.putExtra(FloatWindowConstants.EXTRA_PHONE, event.getNumber());
            // Only the start-call window gets EXTRA_EFFECT; the end-call service gets EXTRA_ADS
            // instead.
            callStartIntent.putExtra(FloatWindowConstants.EXTRA_EFFECT, true);

            ContextCompat.startForegroundService(context, callStartIntent);
        }
    }

    /**
     * Callback for the timers, filled with method references such as this::hideStartCall.
     */
    interface DestroyListener {
        void destroy();
    }
}
