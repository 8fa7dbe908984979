/*
 * A button whose background fill colour can be set from XML or from code; it tints the existing
 * background drawable rather than replacing it, so the view's background must be a
 * GradientDrawable such as a shape drawable.
 */
package id.caller.viewcaller.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import id.caller.viewcaller.R;

public class RoundedButton extends AppCompatButton {

    public RoundedButton(final Context context) {
        super(context);
        init(null);
    }

    public RoundedButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RoundedButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * With no attributes, as from the code-only constructor, nothing is read and the background
     * keeps the colour it already has.
     */
    private void init(@Nullable final AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RoundedButton);
            try {
                final int indexCount = a.getIndexCount();

                // Only attributes actually set in XML are visited, so the colour is applied only
                // when the first attribute of R.styleable.RoundedButton (index 0) is given.
                for(int i = 0; i < indexCount; ++i) {
                    final int attr = a.getIndex(i);

                    switch(attr) {
                        case 0:
                            this.setRoundedButtonColor(a.getColor(attr, ContextCompat.getColor(getContext(), R.color.colorAccent)));
                            break;

                        default:
                            break;
                    }
                }
            } finally {
                // Recycled in finally so the TypedArray is released even if reading a value
                // throws.
                a.recycle();
            }

        }
    }

    public void setRoundedButtonColor(final int color) {
        // The cast throws ClassCastException for any other background type, including when init
        // calls this during construction.
        final GradientDrawable backgroundDrawable = (GradientDrawable) getBackground();
        backgroundDrawable.setColor(color);
    }
}
