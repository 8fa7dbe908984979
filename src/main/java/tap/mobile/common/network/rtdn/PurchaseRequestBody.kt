package tap.mobile.common.network.rtdn

import X7.b_2
import androidx.annotation.Keep

@Keep
data class PurchaseRequestBody(
    @b_2("purchaseToken") val purchaseToken: String,
    @b_2("adid") val adid: String,
    @b_2("app_inst_id") val appInstId: String
)
