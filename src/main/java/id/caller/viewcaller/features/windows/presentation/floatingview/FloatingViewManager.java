package id.caller.viewcaller.features.windows.presentation.floatingview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import id.caller.viewcaller.features.windows.WindowUtil;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Shows views over other apps, each in its own overlay window, and removes them all. Its listener
 * hears when they are finished, i.e. their windows are gone without this manager removing them.
 */
public class FloatingViewManager {

    private final WindowManager windowManager;
    private final FloatingViewListener listener;
    private final List<View> floatingViews = new ArrayList<>();

    private final View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            v.removeOnAttachStateChangeListener(this);
            floatingViews.remove(v);
            if (floatingViews.isEmpty()) {
                listener.onFinishFloatingView();
            }
        }
    };

    public FloatingViewManager(Context context, FloatingViewListener listener) {
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.listener = listener;
    }

    /**
     * This manager draws no trash view to drop floating views on; the app keeps it off.
     */
    public void setTrashViewEnabled(boolean enabled) {
    }

    /**
     * The view takes no focus, so keys and touches outside it go to the app below. It is placed
     * overMargin from the left edge of the screen and floatingViewY from its top.
     */
    public void addViewToWindow(View view, Options options) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                options.floatingViewWidth, options.floatingViewHeight, WindowUtil.getType(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = options.overMargin;
        params.y = options.floatingViewY;
        windowManager.addView(view, params);
        floatingViews.add(view);
        view.addOnAttachStateChangeListener(detachListener);
    }

    /**
     * A view its owner has already taken out of the window manager is only forgotten.
     */
    public void removeAllViewToWindow() {
        for (View view : floatingViews) {
            view.removeOnAttachStateChangeListener(detachListener);
            try {
                windowManager.removeView(view);
            } catch (IllegalArgumentException e) {
                Timber.w(e);
            }
        }
        floatingViews.clear();
    }

    public static class Options {
        /**
         * Space between the view and the left and right edges of the screen.
         */
        public int overMargin;
        public int floatingViewWidth;
        public int floatingViewHeight;
        public int floatingViewY;
    }
}
