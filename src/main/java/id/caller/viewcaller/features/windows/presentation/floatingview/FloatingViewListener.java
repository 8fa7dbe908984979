package id.caller.viewcaller.features.windows.presentation.floatingview;

/**
 * Hears the floating views of a FloatingViewManager.
 */
public interface FloatingViewListener {

    /**
     * The floating views are finished: their windows are gone without the manager removing them.
     */
    void onFinishFloatingView();

    void onTouchFinished(boolean isFinishing, int x, int y);
}
