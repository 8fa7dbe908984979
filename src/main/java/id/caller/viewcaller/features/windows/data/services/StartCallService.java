/*
 * Foreground service started when a call begins; it shows a floating window with contact info for
 * the number in the intent. onStartCommand injects dependencies, enters the foreground and clears
 * earlier floating windows. It then loads the contact info on an io thread and shows the window on
 * the main thread. onDestroy cancels pending lookups and removes the floating windows it manages.
 */
package id.caller.viewcaller.features.windows.data.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;

import id.caller.viewcaller.data.database.ContactRetriever;
import id.caller.viewcaller.di.components.AppComponent;
import id.caller.viewcaller.features.windows.data.WindowNotificator;
import id.caller.viewcaller.features.windows.models.FloatWindowConstants;
import id.caller.viewcaller.features.windows.models.StartWindow;
import id.caller.viewcaller.features.windows.repository.WindowNavigator;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class StartCallService extends Service {

    @Inject
    WindowNavigator windowNavigator;
    @Inject
    WindowNotificator windowNotificator;
    @Inject
    ContactRetriever contactRetriever;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate() {
        super.onCreate();
        AppComponent.get().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Re-injects on each start, as EndCallService does, so the fields are also set if
        // onStartCommand runs with fields that were never filled.
        AppComponent.get().inject(this);
        // Uses notification id 190, distinct from EndCallService's 191, so the two foreground
        // notifications do not replace each other.
        startForeground(190, windowNotificator.createWindowNotification());
        // Clears only floating windows, unlike EndCallService's clearAll, so other windows survive
        // a new call.
        windowNavigator.clearFloating();
        final String phone = intent.getStringExtra(FloatWindowConstants.EXTRA_PHONE);
        // The effect flag is off unless the caller sets the extra.
        final boolean showEffect = intent.getBooleanExtra(FloatWindowConstants.EXTRA_EFFECT, false);
        // An empty or missing number starts nothing, but the service still stays in the foreground
        // until it is stopped.
        if (!TextUtils.isEmpty(phone)) {
            final Disposable disposable = Single.just(phone)
                    .map(contactRetriever::getMainInfo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callsGroup -> {
                        windowNavigator.showFloatingWindow("start_call",
                                new StartWindow(phone, callsGroup, showEffect));
                    }, this::handleError);
            compositeDisposable.add(disposable);
        }
        return START_REDELIVER_INTENT;
    }

    private void handleError(Throwable throwable) {
        Timber.e(throwable);
        Crashlytics.logException(throwable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
        // Removes the floating window when the service stops, so it does not outlive the call.
        windowNavigator.clearFloating();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
