/*
 * Carries a purchase token with adid and app_inst_id values, written by Gson under these exact
 * JSON keys.
 */
package tap.mobile.common.network.rtdn

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PurchaseRequestBody(
    @SerializedName("purchaseToken") val purchaseToken: String,
    @SerializedName("adid") val adid: String,
    @SerializedName("app_inst_id") val appInstId: String
)
