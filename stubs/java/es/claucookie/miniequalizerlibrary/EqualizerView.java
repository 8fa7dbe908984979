package es.claucookie.miniequalizerlibrary;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import id.caller.viewcaller.R;

/**
 * A small working replacement of the mini equalizer view (not served here): three bars standing on
 * the bottom edge that rise and fall out of step while {@link #animateBars()} runs, and drop back
 * low on {@link #stopBars()}. Layout attributes: foregroundColor (bar colour, white by default) and
 * animDuration (one rise-and-fall cycle in ms).
 */
public class EqualizerView extends LinearLayout {

    private static final float STOPPED_SCALE = 0.1f;
    private static final float[][] STEPS = {
            {0.2f, 0.8f, 0.4f, 1f, 0.3f, 0.6f, 0.2f},
            {0.9f, 0.3f, 0.7f, 0.2f, 1f, 0.4f, 0.9f},
            {0.5f, 1f, 0.2f, 0.6f, 0.3f, 0.9f, 0.5f},
    };

    private final View[] bars = new View[STEPS.length];
    private final Animator[] animators = new Animator[STEPS.length];
    private final int duration;
    private boolean animating;

    public EqualizerView(Context context) {
        this(context, null);
    }

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EqualizerView);
        int color = a.getColor(R.styleable.EqualizerView_foregroundColor, Color.WHITE);
        duration = a.getInt(R.styleable.EqualizerView_animDuration, 3000);
        a.recycle();
        setOrientation(HORIZONTAL);
        int gap = Math.round(2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < bars.length; i++) {
            bars[i] = new View(context);
            bars[i].setBackgroundColor(color);
            bars[i].setScaleY(STOPPED_SCALE);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            params.setMargins(i == 0 ? 0 : gap, 0, 0, 0);
            addView(bars[i], params);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Bars grow from the bottom edge.
        for (View bar : bars) bar.setPivotY(bar.getHeight());
    }

    public void animateBars() {
        animating = true;
        for (int i = 0; i < bars.length; i++) {
            if (animators[i] == null) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(bars[i], "scaleY", STEPS[i]);
                animator.setDuration(duration);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animators[i] = animator;
            }
            if (!animators[i].isStarted()) animators[i].start();
        }
    }

    public void stopBars() {
        animating = false;
        for (int i = 0; i < bars.length; i++) {
            if (animators[i] != null) animators[i].cancel();
            bars[i].setScaleY(STOPPED_SCALE);
        }
    }

    public boolean isAnimating() {
        return animating;
    }
}
