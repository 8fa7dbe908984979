/*
 * Holds device and installation traits as one value for JSON. Each @param:Json name pins the key
 * on the constructor parameter, so renaming a property leaves the JSON keys unchanged.
 */
package tap.mobile.common.analytics.core.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi codegen build the adapter at compile time, and that adapter falls
 * back to os = "Android" when the key is absent.
 */
@JsonClass(generateAdapter = true)
data class InstallationUserProperties(
	@param:Json(name = "appVersion") val appVersion: String,
	@param:Json(name = "carrier") val carrier: String,
	@param:Json(name = "deviceModelCode") val deviceModelCode: String,
	@param:Json(name = "deviceModel") val deviceModel: String,
	@param:Json(name = "deviceBrand") val deviceBrand: String,
	@param:Json(name = "manufacturer") val manufacturer: String,
	@param:Json(name = "os") val os: String = "Android",
	@param:Json(name = "osVersion") val osVersion: String,
	@param:Json(name = "screenHeight") val screenHeight: Int,
	@param:Json(name = "screenWidth") val screenWidth: Int,
	@param:Json(name = "isWifiConnected") val isWifiConnected: Boolean,
	@param:Json(name = "hasNfc") val hasNfc: Boolean,
	@param:Json(name = "hasTelephone") val hasTelephone: Boolean,
	@param:Json(name = "ppi") val ppi: Int,
	@param:Json(name = "dpiCategory") val dpiCategory: String,
	@param:Json(name = "deviceLanguage") val deviceLanguage: String,
)
