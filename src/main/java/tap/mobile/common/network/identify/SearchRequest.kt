/*
 * Gson request body for a search, pairing a prefix with a query.
 */
package tap.mobile.common.network.identify

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SearchRequest(

    @SerializedName("prefix")
    val prefix: String,

    @SerializedName("q")
    val query: String,
)
