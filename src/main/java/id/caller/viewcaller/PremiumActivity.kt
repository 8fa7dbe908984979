/*
 * Shows the premium screen: onCreate runs the base setup, then passes this activity to t_2.a and
 * gives f_2.a the activity together with PremiumComposables.content.
 */
package id.caller.viewcaller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import core.PremiumActivityBase
import core.PremiumComposables
import h.t_2
import i.f_2

class PremiumActivity : PremiumActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        t_2.a(this)

        f_2.a(this, PremiumComposables.content)

    }

    object Launcher {
        fun start(context: Context, innerLocation: String) {
            val intent = Intent(context, PremiumActivity::class.java)
            intent.putExtra("inner_location", innerLocation)
            // NEW_TASK is needed when start() is given a context that is not an activity, such as
            // the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    companion object {
        const val NONE = 0
    }
}
