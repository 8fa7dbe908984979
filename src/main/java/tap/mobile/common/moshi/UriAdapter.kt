/*
 * Moshi adapter mapping android.net.Uri to and from plain JSON strings via Uri.parse and toString.
 */
package tap.mobile.common.moshi

import android.net.Uri
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object UriAdapter {

    @FromJson
    fun fromJson(string: String): Uri = Uri.parse(string)

    @ToJson
    fun toJson(value: Uri): String = value.toString()
}
