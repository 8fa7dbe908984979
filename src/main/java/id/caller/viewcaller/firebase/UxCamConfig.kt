/*
 * Carries an on/off flag and two integer settings parsed from JSON, each of which its adapter
 * requires to be present and non-null.
 */
package id.caller.viewcaller.firebase

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UxCamConfig(
    @Json(name = "enabled")
    val enabled: Boolean,
    @Json(name = "sessions")
    val sessions: Int,
    @Json(name = "shortBreak")
    val shortBreak: Int
)
