/*
 * A ViewPager whose swiping can be switched off at run time: both touch hooks ask the attached
 * ListConfig first, and while it reports locked they return false without letting the base pager
 * see the event.
 */
package id.caller.viewcaller.components;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LockViewPager extends ViewPager {
    /**
     * Must be set through setListConfig before the first touch arrives; both overrides read it
     * with no null check.
     */
    private ListConfig listConfig;

    public LockViewPager(final Context context) {
        super(context);
    }

    public LockViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        boolean result = !listConfig.isLocked();
        if (result) {
            // If the base pager throws, the exception is dropped and result stays true, so the
            // event still counts as handled.
            try {
                result = super.onTouchEvent(ev);
            } catch (final Exception e) {
                // Do nothing
            }
        }

        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        boolean result = !listConfig.isLocked();
        if (result) {
            try {
                result = super.onInterceptTouchEvent(ev);
            } catch (final Exception e) {
                // Do nothing
            }
        }

        return result;
    }

    public void setListConfig(final ListConfig listConfig) {
        this.listConfig = listConfig;
    }
}
