/*
 * CoordinatorLayout behavior that moves a title TextView as the view with id phantom_toolbar
 * moves. It turns that view's Y into a fraction between the bar height and the view's first
 * measured Y, and from that fraction sets the title's start padding, text size and vertical
 * position. Geometry is measured on the first dependency change. If any value is still zero, the
 * measurement is retried every 64 ms through a Handler, and the title is shown only once all
 * values are ready.
 */
package id.caller.viewcaller.features.info.presentation.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import id.caller.viewcaller.R;

@SuppressWarnings("FieldCanBeLocal") public class TitleBehavior
    extends CoordinatorLayout.Behavior<TextView> {

  /**
   * Text size in sp grows from MIN_SIZE at fraction 0 to MIN_SIZE + DIFF_SIZE, that is 28, at
   * fraction 1.
   */
  private static final int MIN_SIZE = 18;
  private static final int MAX_SIZE = 28;
  private static final int DIFF_SIZE = 10;
  private static final int DELAY_RECHECK = 64;
  private final float BAR_SIZE;
  private final float PADDING_START;
  private final int DEFAULT_PADDING_RIGHT;
  /**
   * Minimum Y movement in pixels before the title is updated again, which limits the work done per
   * scroll.
   */
  private final int STEP;
  /**
   * Dependency Y that maps to fraction 0; bottomY and end both take the dependency's first
   * measured Y, which maps to fraction 1.
   */
  private final float start;
  private final int PADDING_END;
  private float bottomY;
  private float topY;
  private float end;
  private float diffPath;
  private float diffY;
  private int marginCenter;
  private int paddingRight;
  private int paddingDiff;
  private float prevY;
  private boolean firstCheck = true;
  private Handler handler = new Handler();
  private boolean needRecheck;

  public TitleBehavior(Context context, AttributeSet attrs) {
    Resources res = context.getResources();
    BAR_SIZE = res.getDimension(R.dimen.appbar_size);
    start = BAR_SIZE;
    // Start padding that places the title beside the mini photo: start margin plus photo width
    // plus the photo-title gap.
    PADDING_START = res.getDimension(R.dimen.margin_start_info) +
        res.getDimension(R.dimen.photo_mini_size) +
        res.getDimension(R.dimen.margin_photo_title);
    PADDING_END = (int) res.getDimension(R.dimen.padding_end);
    DEFAULT_PADDING_RIGHT = (int) (PADDING_START - res.getDimension(R.dimen.margin_photo_title));
    STEP = (int) res.getDimension(R.dimen.step);
  }

  @Override
  public boolean layoutDependsOn(CoordinatorLayout parent, TextView child,
      View dependency) {
    return dependency.getId() == R.id.phantom_toolbar;
  }

  @Override
  public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child,
      View dependency) {
    maybeInitProperties(child, dependency);
    changeParams(child, dependency);
    return true;
  }

  private void changeParams(TextView child, View dependency) {

    // Changes are skipped while measurement is pending. prevY is reset to 0 after initialisation,
    // so the first update always runs.
    if (needRecheck || Math.abs(dependency.getY() - prevY) < STEP) {
      return;
    } else {
      prevY = dependency.getY();
    }

    // For example, with start 56 and end 256, diffPath is 200, and a dependency Y of 156 gives a
    // fraction of 0.5.
    float percentage = (dependency.getY() - start) / diffPath;

    // Up to 0.5 the padding moves from PADDING_START toward paddingRight, reaching it at 0.5: at
    // 0.25 it is PADDING_START + 0.5 × paddingDiff. Past 0.5 it stays at paddingRight.
    if (percentage <= 0.5) {
      child.setPaddingRelative((int) (PADDING_START + percentage * 2 * paddingDiff), 0, PADDING_END,
          0);
    } else {
      child.setPaddingRelative(paddingRight, 0, PADDING_END, 0);
    }

    child.setTextSize(MIN_SIZE + percentage * DIFF_SIZE);
    // Fraction 0 puts the title at topY and fraction 1 at topY + diffY, which is bottomY. The
    // half-height uses integer division.
    child.setY(BAR_SIZE * 1.5f - child.getHeight() / 2 + diffY * percentage);
  }

  private void maybeInitProperties(@NonNull final TextView child, @NonNull final View dependency) {
    if (!firstCheck && !needRecheck) return;

    firstCheck = false;

    // Zero is treated as "not measured yet", so a genuine position of 0 would keep the retry loop
    // going.
    if (bottomY == 0) {
      bottomY = dependency.getY();
    }

    if (topY == 0) {
      topY = BAR_SIZE * 1.5f - child.getHeight() / 2;
    }

    if (end == 0) {
      end = dependency.getY();
    }

    if (diffPath <= 0 && end > 0 && start > 0) {
      diffPath = end - start;
    }

    if (diffY <= 0 && topY > 0 && bottomY > 0) {
      diffY = bottomY - topY;
    }

    if (marginCenter == 0) {
      marginCenter = dependency.findViewById(R.id.phantom_text).getWidth() / 2;
    }

    if (paddingDiff == 0 && marginCenter > 0) {
      // Centres the title: for a dependency width of 1080 and a phantom text width of 400, this
      // gives 540 − 200 = 340, with DEFAULT_PADDING_RIGHT as the lower bound.
      paddingRight = dependency.getWidth() / 2 - marginCenter;
      if (paddingRight < DEFAULT_PADDING_RIGHT) paddingRight = DEFAULT_PADDING_RIGHT;
      paddingDiff = (int) (paddingRight - PADDING_START);
    }

    needRecheck = bottomY == 0
        || topY == 0
        || end == 0
        || diffPath <= 0
        || diffY <= 0
        || marginCenter == 0
        || paddingDiff == 0;

    if (needRecheck) {
      // Retry after layout has had a chance to run; until then, changeParams returns early.
      handler.postDelayed(() -> maybeInitProperties(child, dependency), DELAY_RECHECK);
    } else {
      // Once ready, padding and gravity are cleared and the current position is applied before the
      // title is made visible.
      prevY = 0;
      child.setPaddingRelative(0, 0, 0, 0);
      child.setGravity(Gravity.NO_GRAVITY);
      changeParams(child, dependency);
      child.setVisibility(View.VISIBLE);
    }
  }
}
