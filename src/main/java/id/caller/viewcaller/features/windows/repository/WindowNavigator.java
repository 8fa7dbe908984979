/*
 * Shows and tears down the overlay windows drawn during calls: a block dialog, a call-start window
 * and a call-end window, each chosen by a string tag. showWindow and showFloatingWindow check the
 * contact setting, build the view for the tag, record it in the windows map and attach it.
 * showWindow adds it as a full-screen WindowManager overlay, and showFloatingWindow adds it
 * through FloatingViewManager. The clear methods find views in that same map to destroy and detach
 * them. FloatingViewManager reports back through onFinishFloatingView, which drops the floating
 * windows.
 */
package id.caller.viewcaller.features.windows.repository;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;

import id.caller.viewcaller.R;
import id.caller.viewcaller.data.analytics.AnalyticsCenter;
import id.caller.viewcaller.features.id.ContactsCollector;
import id.caller.viewcaller.features.windows.ContactUtil;
import id.caller.viewcaller.features.windows.WindowUtil;
import id.caller.viewcaller.features.windows.data.WindowsStorage;
import id.caller.viewcaller.features.windows.models.EndWindow;
import id.caller.viewcaller.features.windows.models.StartWindow;
import id.caller.viewcaller.features.windows.presentation.BlockDialogWindow;
import id.caller.viewcaller.features.windows.presentation.EndCallWindow;
import id.caller.viewcaller.features.windows.presentation.StartCallWindow;
import id.caller.viewcaller.features.windows.presentation.WindowView;
import id.caller.viewcaller.features.windows.presentation.floatingview.FloatingViewListener;
import id.caller.viewcaller.features.windows.presentation.floatingview.FloatingViewManager;
import id.caller.viewcaller.models.CallsGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class WindowNavigator implements FloatingViewListener {

    /**
     * Maps each tag to the view currently shown for it, holding at most one view per tag.
     */
    private final Map<String, WindowView> windows = new HashMap<>();

    private final Context context;
    private final AnalyticsCenter analyticsCenter;
    private final WindowsStorage settingsStorage;
    private final BlockedRepository blockedRepository;
    private final ContactsCollector contactsCollector;

    private FloatingViewManager floatingViewManager;
    private WindowManager windowManager;
    private final int startWindowHeight;

    @Inject
    public WindowNavigator(Context context,
                           AnalyticsCenter analyticsCenter,
                           WindowsStorage settingsStorage,
                           BlockedRepository blockedRepository,
                           ContactsCollector contactsCollector) {

        this.context = context;
        this.analyticsCenter = analyticsCenter;
        this.settingsStorage = settingsStorage;
        this.blockedRepository = blockedRepository;
        this.contactsCollector = contactsCollector;

        // The dimension is read as a float in pixels and truncated to int; it sets the height of
        // floating windows.
        this.startWindowHeight = (int) context.getResources().getDimension(R.dimen.height_window_call_start);

        // Initialize the floatingViewManager instance before showing it.
        floatingViewManager = new FloatingViewManager(context, this);
        floatingViewManager.setTrashViewEnabled(false);

        initializeWindowManager();
    }

    /**
     * Fetches the window service only while the field is still null and reports whether it is
     * available. The draw and remove paths call it again, so a failed first lookup is retried.
     */
    private boolean initializeWindowManager() {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager != null;
    }

    public void showFloatingWindow(String windowTag, Object data) {
        if (isBlockedBySettings(windowTag, data)) {
            return;
        }
        WindowView view = getWindow(windowTag, data);
        if (view != null) {
            windows.put(windowTag, view);
            drawFloatingWindow(view);
        } else {
            unknownWindow();
        }
    }

    public void showWindow(String windowTag, Object data) {
        if (isBlockedBySettings(windowTag, data)) {
            return;
        }
        WindowView view = getWindow(windowTag, data);
        if (view != null) {
            // Map.put returns the view previously shown under this tag, which is destroyed and
            // detached before the new one is drawn; a null previous value is ignored by remove.
            remove(windows.put(windowTag, view));
            drawWindow(view);
        } else {
            unknownWindow();
        }
    }

    /**
     * Only call-start and call-end windows are filtered. They are suppressed when the caller is a
     * saved contact and windows for contacts are turned off. The casts assume data matches the
     * tag.
     */
    private boolean isBlockedBySettings(String windowTag, Object data) {
        CallsGroup contact;
        switch (windowTag) {
            case "start_call":
                contact = ((StartWindow) data).contact;
                break;
            case "end_call":
                contact = ((EndWindow) data).contact;
                break;
            default:
                return false;
        }
        return (ContactUtil.isContact(contact) && !settingsStorage.getShowContacts());
    }

    /**
     * Expects a String number for "block", a StartWindow for "start_call" and an EndWindow for
     * "end_call"; any other tag yields null, which the callers turn into an exception.
     */
    private WindowView getWindow(String windowTag, Object data) {
        switch (windowTag) {
            case "block":
                String number = (String) data;
                return new BlockDialogWindow(context, this, number,
                        blockedRepository, analyticsCenter, contactsCollector);

            case "start_call":
                StartWindow startWindow = (StartWindow) data;
                return new StartCallWindow(context, this, startWindow.contact,
                        contactsCollector, startWindow.number, startWindow.effect);

            case "end_call":
                EndWindow endWindow = (EndWindow) data;
                return new EndCallWindow(context, this, endWindow.number,
                        endWindow.blocked, endWindow.showAds, analyticsCenter,
                        endWindow.contact, contactsCollector);
        }
        return null;
    }

    private void unknownWindow() {
        throw new RuntimeException("Can't create a windowTag for passed windowKey.");
    }

    private void drawFloatingWindow(WindowView view) {
        DisplayMetrics metrics = new DisplayMetrics();
        initializeWindowManager();
        getMetrics(metrics, windowManager);

        FloatingViewManager.Options options = new FloatingViewManager.Options();
        // With a zero margin the window spans the full display width and sits on the bottom edge.
        // For example, a 1080x1920 display and a height of 300 give a width of 1080 and a y of
        // 1620.
        options.overMargin = 0;
        options.floatingViewHeight = startWindowHeight;
        options.floatingViewWidth = metrics.widthPixels - options.overMargin * 2;
        options.floatingViewY = metrics.heightPixels - options.floatingViewHeight;

        floatingViewManager.addViewToWindow(view.getView(), options);
    }

    private void drawWindow(WindowView view) {
        DisplayMetrics metrics = new DisplayMetrics();
        initializeWindowManager();
        getMetrics(metrics, windowManager);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = metrics.widthPixels;
        params.height = metrics.heightPixels;
        params.type = WindowUtil.getType();

        // Lets touches outside the window's bounds reach the windows behind it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        params.format = PixelFormat.TRANSPARENT;
        params.gravity = Gravity.START | Gravity.BOTTOM;

        windowManager.addView(view.getView(), params);
    }

    /**
     * When no window manager exists, the failure is logged and metrics stay unfilled, so the
     * window is sized from an empty DisplayMetrics.
     */
    private void getMetrics(DisplayMetrics metrics, WindowManager windowManager) {
        if (windowManager == null) {
            Crashlytics.logException(new Throwable("Window manger is null"));
        } else {
            windowManager.getDefaultDisplay().getMetrics(metrics);
        }
    }

    public void clearAll() {
        Set<String> set = windows.keySet();
        // remove does not touch the map, so iterating the key set here is allowed; the map is
        // emptied afterwards in one step.
        for (String key : set) {
            remove(windows.get(key));
        }
        windows.clear();
    }

    public void clearFloating() {
        List<String> list = new ArrayList<>();
        Set<String> set = windows.keySet();
        // Matching keys are collected and deleted after the loop, because removing entries while
        // iterating the key set would throw ConcurrentModificationException.
        for (String key : set) {
            WindowView view = windows.get(key);
            if (view != null && view.isFloating()) {
                list.add(key);
                WindowView window = windows.get(key);
                remove(window);
            }
        }
        // Detaches floating views through the manager that added them.
        floatingViewManager.removeAllViewToWindow();

        for (String key : list) {
            windows.remove(key);
        }
    }

    public void clear(String windowTag) {
        WindowView window = windows.remove(windowTag);
        remove(window);
    }

    /**
     * Destroys the view before detaching it. removeView throws for a view this window manager
     * never added, and the logged warning keeps teardown going.
     */
    private void remove(WindowView view) {
        if (view == null) return;
        view.destroy();

        if (initializeWindowManager()) {
            try {
                windowManager.removeView(view.getView());
            } catch (Exception e) {
                Timber.w(e);
            }
        }
    }

    @Override
    public void onFinishFloatingView() {
        clearFloating();
    }

    @Override
    public void onTouchFinished(boolean isFinishing, int x, int y) {

    }
}
