/*
 * Shows EventTrackingScreen's content in an edge-to-edge activity whose window fills the screen.
 */
package id.caller.viewcaller.screen

import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import h.ActivityEdgeToEdge
import i.ComponentActivityExt

class EventTrackingActivity : nc.BaseEventTrackingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityEdgeToEdge.enableEdgeToEdge(this)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // FLAG_NOT_TOUCH_MODAL lets touches outside this window reach the windows behind it.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        ComponentActivityExt.setContent(this, nc.EventTrackingScreen.content)
    }
}
