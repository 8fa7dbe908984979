package id.caller.viewcaller.features.windows.presentation.floatingview

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.RelativeLayout

class PopupView : RelativeLayout {

    private var onBackPressedListener: OnBackPressedListener? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setOnBackPressedListener(listener: OnBackPressedListener) {
        // The listener is kept and called when back is pressed (see dispatchKeyEvent)
        onBackPressedListener = listener
    }

    /**
     * Back and home key events, both down and up, are consumed here and never reach the parent;
     * the back key's release calls the back listener. Every other key goes to the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        when (event.keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (event.action == KeyEvent.ACTION_UP) onBackPressedListener?.onBackPressed()
                return true
            }
            KeyEvent.KEYCODE_HOME -> return true
        }
        return super.dispatchKeyEvent(event)
    }

    interface OnBackPressedListener {
        fun onBackPressed()
    }

}
