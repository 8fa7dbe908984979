/*
 * Gson-parsed reply to a caller ID lookup, matched to JSON by the @SerializedName keys.
 */
package tap.mobile.common.network.identify

import ai.NameEntry
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CallerIdResponse(

    @SerializedName("name")
    val name: String,

    @SerializedName("number")
    val number: String,

    @SerializedName("prefix")
    val prefix: String,

    @SerializedName("spam")
    val spam: Boolean,

    @SerializedName("spamCounter")
    val totalSpamReports: Int,

    @SerializedName("names")
    val names: List<NameEntry>,

    @SerializedName("namesCount")
    val namesCount: Int
)
