/*
 * Follows the same launch flow as EndCallActivity but on BaseAssistantActivity. onCreate sizes the
 * window full-screen, reads the number, type and chat id from the intent, and passes them with the
 * activity to AssistantEndCallScreen inside ScreenScaffold.
 */
package id.caller.viewcaller.windows.assistant_end_call

import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import assistant.BaseAssistantActivity
import settings.CallSettings
import ui.ScreenScaffold

class AssistantEndCallActivity : BaseAssistantActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		enableEdgeToEdge()
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		// Lets touches outside this window's bounds reach the windows behind it.
		window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)

		val number = intent.getStringExtra("number").orEmpty()
		// Both values are read from the same "type" extra.
		val call_type =
			intent.getIntExtra("type", CallSettings.DEFAULT.call_type)
		val calendarsType =
			intent.getIntExtra("type", CallSettings.DEFAULT.call_type)
		// A missing "chat_id" extra becomes 0L, and the screen receives that value as is.
		val chatId = intent.getLongExtra("chat_id", 0L)

		setContent {
			ScreenScaffold(false) {
				AssistantEndCallScreen(
					number = number,
					call_type = call_type,
					chatId = chatId,
					type = calendarsType,
					activity = this@AssistantEndCallActivity,
				)
			}
		}
	}
}
