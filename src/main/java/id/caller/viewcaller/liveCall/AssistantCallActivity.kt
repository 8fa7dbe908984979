/*
 * Shows the assistant call screen as a full-screen Compose window, passing the launching intent's
 * number and chat_id extras to AssistantCallContent. A missing number becomes an empty string, and
 * a missing chat_id becomes 0.
 */
package id.caller.viewcaller.liveCall

import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import base.BaseCallActivity
import settings.CallSettings
import theme.ComposeScaffold

class AssistantCallActivity : BaseCallActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // With FLAG_NOT_TOUCH_MODAL, touches outside this window go to windows behind it.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)

        val number = intent.getStringExtra("number") ?: ""
        val call =
            intent.getIntExtra("type", CallSettings.CallSettingsDefaults.defaultCallType)
        val type = intent.getIntExtra(
            "type", CallSettings.CallSettingsDefaults.defaultCallType
        )
        val chatId = intent.getLongExtra("chat_id", DEFAULT_VALUE.toLong())

        setContent {
            ComposeScaffold(false) {
                AssistantCallContent(
                    activity = this@AssistantCallActivity,
                    number = number,
                    assistantId = chatId
                )
            }
        }
    }

    companion object {
        /**
         * Fallback for a missing chat_id extra, widened to Long when read.
         */
        private const val DEFAULT_VALUE = 0
    }
}
