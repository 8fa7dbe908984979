/*
 * An androidx.startup initializer whose empty dependency list means no other initializer must run
 * first.
 */
package tap.mobile.common.logger

import android.content.Context
import androidx.startup.Initializer

internal class TimberInitializer : Initializer<Unit> {
    override fun create(context: Context) {
    }

    override fun dependencies() = mutableListOf<Class<out Initializer<*>>>()
}
