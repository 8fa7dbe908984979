package com.android.dialpad.util;

import android.content.res.Resources;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dialpad.R;

/** Miscellaneous helpers for views */
public class ViewUtil {

    private ViewUtil() {}

    /** Returns true if the given {@code view} has RTL layout. */
    public static boolean isViewLayoutRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static void addBottomPaddingToListViewForFab(ListView listView, Resources res) {
        final int paddingBottom = res.getDimensionPixelSize(
                R.dimen.floating_action_button_list_bottom_padding);
        listView.setPaddingRelative(
                listView.getPaddingStart(),
                listView.getPaddingTop(),
                listView.getPaddingEnd(),
                listView.getPaddingBottom() + paddingBottom);

        listView.setClipToPadding(false);
    }

    public static void resizeText(TextView textView, int maxTextSize, int minTextSize) {
        Paint paint = textView.getPaint();
        int width = textView.getWidth();
        if (width == 0) {
            // If width is 0, then we can't meaningfully resize anything, and it's possible that
            // the measure of the view may be "correct" if the view hasn't gone through layout yet.
            return;
        }
        // Reset the text size to the maximum size before measuring.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
        float ratio = width / paint.measureText(textView.getText().toString());
        if (ratio <= 1.0f) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(minTextSize, maxTextSize * ratio));
        }
    }
}
