/*
 * An edit text that shrinks its text to fit its width by calling ViewUtil.resizeText whenever the
 * text or the view size changes. The text size set at construction is the upper bound, and the
 * resizing_text_min_size attribute is the lower bound.
 */
package com.android.dialpad.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.android.dialpad.R;
import com.android.dialpad.util.ViewUtil;

public class ResizingTextEditText extends AppCompatEditText {

    private final int mOriginalTextSize;
    private final int mMinTextSize;

    public ResizingTextEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read before any resizing happens, so it is the size the text returns to once it fits
        // again.
        mOriginalTextSize = (int) getTextSize();

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ResizingText);
        // Falls back to the original size when the attribute is absent, which makes min equal max,
        // so resizeText never shrinks the text.
        mMinTextSize = (int) a.getDimension(
                R.styleable.ResizingText_resizing_text_min_size, mOriginalTextSize);
        a.recycle();
    }

    @Override
    protected void onTextChanged (CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        ViewUtil.resizeText(this, mOriginalTextSize, mMinTextSize);
    }

    @Override
    protected void onSizeChanged (int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ViewUtil.resizeText(this, mOriginalTextSize, mMinTextSize);
    }
}
