/*
 * Wakes the screen and CPU around call events with two wake locks that are created lazily and kept
 * in the singleton. wakeTurnOn and wakeTurnOff both begin with initWakeLock, then acquire or
 * release each lock according to its held state.
 */
package id.caller.viewcaller.features.windows.data;

import android.content.Context;
import android.os.PowerManager;

import com.crashlytics.android.Crashlytics;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class WakeLockManager {

    /**
     * 30 * 1000 ms is 30 s; each acquire releases itself after this even if wakeTurnOff is never
     * called.
     */
    private static final long WAKELOCK_TIMEOUT = 30 * 1000;
    private static final String WAKELOCK_SCREEN_TAG = "ViewCallerScreen";
    private static final String WAKELOCK_CPU_TAG = "ViewCallerCPU";

    private final Context context;

    private PowerManager.WakeLock screenWakeLock;
    private PowerManager.WakeLock cpuWakeLock;

    @Inject
    public WakeLockManager(Context context) {
        this.context = context;
    }

    private void initWakeLock() {
        try {
            if (screenWakeLock == null) {
                PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                if (manager != null) {
                    // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire time, and
                    // ON_AFTER_RELEASE keeps it on briefly after release.
                    screenWakeLock = manager.newWakeLock(
                            PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE,
                            WAKELOCK_SCREEN_TAG);
                }
            }
            if (cpuWakeLock == null) {
                PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                if (manager != null) {
                    cpuWakeLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKELOCK_CPU_TAG);
                }
            }
        } catch (Exception e) {
            // On failure the lock stays null, later steps skip it, and the next call retries
            // creation.
            Crashlytics.logException(e);
            Timber.e(e);
        }
    }

    /**
     * Turn on screen
     */
    void wakeTurnOn() {
        initWakeLock();

        // The isHeld check stops repeated calls from stacking reference-counted acquisitions, so
        // one release in wakeTurnOff is enough.
        if (screenWakeLock != null && !screenWakeLock.isHeld()) {
            screenWakeLock.acquire(WAKELOCK_TIMEOUT);
        }

        if (cpuWakeLock != null && !cpuWakeLock.isHeld()) {
            cpuWakeLock.acquire(WAKELOCK_TIMEOUT);
        }
    }

    /**
     * Release screen and CPU wake locks
     */
    void wakeTurnOff() {
        initWakeLock();

        if (screenWakeLock != null && screenWakeLock.isHeld()) {
            screenWakeLock.release();
        }

        if (cpuWakeLock != null && cpuWakeLock.isHeld()) {
            cpuWakeLock.release();
        }
    }
}
