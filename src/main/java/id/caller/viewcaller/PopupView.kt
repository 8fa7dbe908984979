package id.caller.viewcaller

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.RelativeLayout

class PopupView : RelativeLayout {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setOnBackPressedListener(listener: OnBackPressedListener) {
        // The listener is not kept; back and home keys are consumed in dispatchKeyEvent
    }

    /**
     * Back and home key events, both down and up, are consumed here and never reach the parent;
     * every other key goes to the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        when (event.keyCode) {
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME -> return true
        }
        return super.dispatchKeyEvent(event)
    }

    interface OnBackPressedListener {

    }

}
