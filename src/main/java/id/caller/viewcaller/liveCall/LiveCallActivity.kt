/*
 * Opens the live call screen. It sizes the window to full screen and reads the call details from
 * the launching intent. It logs them with the token masked, then hands token, room id, number and
 * chat id to LiveCallContent. On Android 14 only, two helper setups run before enableEdgeToEdge.
 * On closing, older versions play a custom exit animation.
 */
package id.caller.viewcaller.liveCall

import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import base.BaseLiveActivity
import base.EdgeToEdgeHelper
import base.VersionHelper
import id.caller.viewcaller.R
import ji.a_2
import state.CallStateHolder
import theme.ComposeScaffold

class LiveCallActivity : BaseLiveActivity() {
    lateinit var helper: CallStateHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An exact match on UPSIDE_DOWN_CAKE (API 34), so neither older nor newer versions run
        // these helpers.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            EdgeToEdgeHelper.configure(this)
            VersionHelper.configure(this)
        }
        enableEdgeToEdge()
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)

        val callChatId = intent.getLongExtra("chat_id", DEFAULT_VALUE.toLong())
        // String extras stay null when absent and are passed on as null.
        val callToken = intent.getStringExtra("token")
        val url = intent.getStringExtra("url")
        val contactId = intent.getLongExtra("contact_id", DEFAULT_VALUE.toLong())
        val number = intent.getStringExtra("number")
        val roomId = intent.getStringExtra("room_id")
        // The token is logged as *** so its value never reaches the log, and a missing token logs
        // as null.
        a_2.a.b(
            "LiveCallActivityOpened: chatId: %s, token: %s, url: %s, contactId: %d, number: %s",
            callChatId,
            if (callToken == null) null else "***",
            url,
            contactId,
            number
        )
        setContent {
            ComposeScaffold(false) {
                LiveCallContent(
                    activity = this@LiveCallActivity,
                    token = callToken,
                    roomId = roomId,
                    number = number,
                    callChatId = callChatId
                )
            }
        }
    }

    override fun finish() {
        super.finish()
        // Below API 34, the exit transition uses no enter animation (0) and R.anim.rotate for the
        // exit. It is called right after super.finish(), as the platform expects.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overridePendingTransition(0, R.anim.rotate)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
