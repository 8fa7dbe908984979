/*
 * Converts UxCamConfig to and from a JSON object with Moshi. It reads keys in any order into
 * nullable locals and builds the object only after the whole JSON object is consumed. Reading
 * fails on a null value or a missing key for any of the three fields, and skips unknown keys.
 * Writing always emits all three keys in a fixed order and refuses a null config.
 */
package id.caller.viewcaller.firebase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UxCamConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UxCamConfig>() {
    /**
     * The position of each name here gives the selectName result 0, 1 or 2 that fromJson matches
     * on, so reordering these names without the when branches would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "sessions",
        "shortBreak")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "enabled")

    /**
     * One Int adapter serves both sessions and shortBreak.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "sessions")

    override fun fromJson(reader: JsonReader): UxCamConfig {
        var enabled: Boolean? = null
        var sessions: Int? = null
        var shortBreak: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null, such as "enabled": null, fails at once instead of being
                // treated as an absent key.
                0 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
                    "enabled", reader)
                1 -> sessions = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessions",
                    "sessions", reader)
                2 -> shortBreak = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortBreak",
                    "shortBreak", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key repeated in the input keeps its last value; a key never seen throws
        // missingProperty here.
        return UxCamConfig(
            enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
            sessions = sessions ?: throw Util.missingProperty("sessions", "sessions", reader),
            shortBreak = shortBreak ?: throw Util.missingProperty("shortBreak", "shortBreak", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UxCamConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("sessions")
        intAdapter.toJson(writer, value_.sessions)
        writer.name("shortBreak")
        intAdapter.toJson(writer, value_.shortBreak)
        writer.endObject()
    }

    /**
     * Capacity 33 equals the length of the result, GeneratedJsonAdapter(UxCamConfig).
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("UxCamConfig").append(')')
    }
}
