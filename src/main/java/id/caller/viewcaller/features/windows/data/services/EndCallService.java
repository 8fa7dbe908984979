/*
 * Foreground service started when a call ends; it decides whether to show the end-of-call window
 * for the phone number passed in the intent. onStartCommand injects dependencies, enters the
 * foreground and clears existing windows. It then looks up, off the main thread, whether the
 * number is blocked and the contact info for it, and hands both to handleInfo on the main thread.
 * The ads flag combines the intent extra with a 24-hour grace period counted from a first-seen
 * time kept in AdsStorage. Pending lookups live in compositeDisposable and are dropped in
 * onDestroy.
 */
package id.caller.viewcaller.features.windows.data.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;

import id.caller.viewcaller.data.database.ContactRetriever;
import id.caller.viewcaller.data.local.AdsStorage;
import id.caller.viewcaller.di.components.AppComponent;
import id.caller.viewcaller.features.windows.ContactUtil;
import id.caller.viewcaller.features.windows.data.WindowNotificator;
import id.caller.viewcaller.features.windows.models.EndWindow;
import id.caller.viewcaller.features.windows.models.FloatWindowConstants;
import id.caller.viewcaller.features.windows.repository.BlockedRepository;
import id.caller.viewcaller.features.windows.repository.WindowNavigator;
import id.caller.viewcaller.models.CallsGroup;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class EndCallService extends Service {

    @Inject
    WindowNavigator windowNavigator;
    @Inject
    BlockedRepository blockedRepository;
    @Inject
    WindowNotificator windowNotificator;
    @Inject
    ContactRetriever contactRetriever;
    @Inject
    AdsStorage adsStorage;

    /**
     * Holds the in-flight lookup subscriptions so onDestroy can cancel them.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate() {
        super.onCreate();
        // Injects again in onStartCommand, so the fields are refreshed on each start as well as on
        // creation.
        AppComponent.get().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppComponent.get().inject(this);
        // Enters the foreground with notification id 191 before the lookup starts;
        // StartCallService uses 190, so both notifications can coexist.
        startForeground(191, windowNotificator.createWindowNotification());
        // Removes every window, floating ones included, before a new end-call window may be shown.
        windowNavigator.clearAll();
        final String phone = intent.getStringExtra(FloatWindowConstants.EXTRA_PHONE);
        final boolean showAds = getShowAds(intent);
        if (!TextUtils.isEmpty(phone)) {
            final Single<String> stringSingle = Single.just(phone);
            // Both lookups map the same number, and zip pairs them so handleInfo gets the blocked
            // flag as first and the contact info as second.
            final Single<Pair<Boolean, CallsGroup>> pairSingle = Single.zip(
                    stringSingle.map(blockedRepository::isBlocked),
                    stringSingle.map(contactRetriever::getMainInfo),
                    Pair::new);
            final Disposable disposable = pairSingle
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(pair -> handleInfo(pair, showAds), this::handleError);
            compositeDisposable.add(disposable);
        }
        // If the process is killed, the system restarts the service and redelivers this same
        // intent.
        return START_REDELIVER_INTENT;
    }

    private boolean getShowAds(Intent intent) {
        // A missing extra counts as allowing ads, so only the stored grace period can turn them
        // off.
        final boolean showAdsFromIntent = intent.getBooleanExtra(FloatWindowConstants.EXTRA_ADS, true);
        final boolean showAdsAllowed = getShowAdsAllowed();
        return showAdsFromIntent && showAdsAllowed;
    }

    private boolean getShowAdsAllowed() {
        final long firstDay = getFirstDay();
        // Example: firstDay stored 2 hours ago gives diff 7,200,000 ms, below 86,400,000, so ads
        // stay off for now.
        final long firstDayDiff = System.currentTimeMillis() - firstDay;
        Timber.i("FirstDayDiff %s", firstDayDiff);
        // 86,400,000 ms fits in an int, so the multiplication does not overflow before widening to
        // long.
        final long twentyFourHours = 1000 * 60 * 60 * 24;
        return firstDayDiff > twentyFourHours;
    }

    private long getFirstDay() {
        long firstDay = adsStorage.getFirstDayWihoutAds();
        // -1 marks a first-seen time that has not been stored yet. The first call stores the
        // current time, so ads are off for the next 24 hours.
        if (firstDay == -1L) {
            firstDay = System.currentTimeMillis();
            adsStorage.setFirstDayWihoutAds(firstDay);
        }
        return firstDay;
    }

    @NonNull
    private void handleInfo(Pair<Boolean, CallsGroup> pair, boolean showAds) {
        final CallsGroup callsGroup = pair.second;
        // The end-call window is shown only for numbers that ContactUtil does not count as
        // contacts. For contacts the foreground notification is simply removed, and the service
        // itself keeps running.
        if (!ContactUtil.isContact(callsGroup)) {
            windowNavigator.showWindow("end_call",
                    new EndWindow(callsGroup.number, pair.first, callsGroup, showAds));
        } else {
            stopForeground(true);
        }
    }

    private void handleError(Throwable throwable) {
        Timber.e(throwable);
        Crashlytics.logException(throwable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the subscriptions prevents handleInfo from opening a window after the service
        // is gone.
        compositeDisposable.clear();
        windowNavigator.clearAll();

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
