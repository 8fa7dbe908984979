/*
 * Gson-parsed reply to a search query; its fields match keys by name, so declaration order is
 * irrelevant.
 */
package tap.mobile.common.network.identify

import ai.NameEntry
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SearchQueryResponse(

    @SerializedName("name")
    val name: String,

    @SerializedName("number")
    val number: String,

    @SerializedName("prefix")
    val prefix: String,

    @SerializedName("spamCounter")
    val totalSpamReports: Int,

    @SerializedName("spam")
    val spam: Boolean,

    @SerializedName("names")
    val names: List<NameEntry>,

    @SerializedName("namesCount")
    val namesCount: Int
)
