/*
 * Gson request body for a spam lookup by prefix and number.
 */
package tap.mobile.common.network.identify

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SpamIdRequest(

    @SerializedName("prefix")
    val prefix: String,

    @SerializedName("number")
    val number: String,

    @Transient
    val originalNumber: String
)
