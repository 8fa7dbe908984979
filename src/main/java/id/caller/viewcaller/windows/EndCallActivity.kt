/*
 * Shows a full-screen Compose end-of-call screen from data in the launching intent. onCreate sizes
 * and flags the window, reads the extras once, then passes them and the activity itself to
 * EndCallScreen inside ScreenScaffold.
 */
package id.caller.viewcaller.windows

import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import base.BaseActivity
import settings.CallSettings
import ui.ScreenScaffold
import viewmodel.CallViewModel

class EndCallActivity : BaseActivity() {
    lateinit var viewModel: CallViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Lets touches outside this window's bounds reach the windows behind it.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)

        // orEmpty turns a missing "number" extra into a non-null String for the screen.
        val number = intent.getStringExtra("number").orEmpty()
        // Both values are read from the same "type" extra.
        val call_type =
            intent.getIntExtra("type", CallSettings.DEFAULT.call_type)
        val calendarsType =
            intent.getIntExtra("type", CallSettings.DEFAULT.call_type)
        // A missing "ads" extra yields false, which the screen receives as isDelayed.
        val delayedSms = intent.getBooleanExtra("ads", false)
        // Left nullable, so the screen receives null when "package_name" is absent.
        val delayedCallPackageName =
            intent.getStringExtra("package_name")

        setContent {
            ScreenScaffold(false) {
                EndCallScreen(
                    number = number,
                    call_type = call_type,
                    type = calendarsType,
                    isDelayed = delayedSms,
                    originalPackageName = delayedCallPackageName,
                    activity = this@EndCallActivity,
                )
            }
        }
    }
}
