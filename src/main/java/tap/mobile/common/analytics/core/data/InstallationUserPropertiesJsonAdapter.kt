/*
 * Converts InstallationUserProperties to and from a JSON object with sixteen named fields, using
 * Moshi. Reading matches each key against a fixed name table and fills a local variable per field.
 * A bit mask records whether "os" was seen. If "os" was present, the object is built with the
 * normal constructor. If it was absent, a reflected constructor that also takes the mask is looked
 * up once, cached, and used instead. Writing always emits all sixteen fields in table order.
 */
package tap.mobile.common.analytics.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * A Moshi instance is needed only while the adapter is built, to get the String, Int and Boolean
 * adapters. Each of those is then shared by every field of its type.
 */
class InstallationUserPropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstallationUserProperties>() {
    /**
     * selectName returns a name's position in this list, so the order here must match the numbered
     * branches in fromJson. For example, "os" is index 6 and "deviceLanguage" is index 15.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appVersion", "carrier",
            "deviceModelCode", "deviceModel", "deviceBrand", "manufacturer", "os", "osVersion",
            "screenHeight", "screenWidth", "isWifiConnected", "hasNfc", "hasTelephone", "ppi",
            "dpiCategory", "deviceLanguage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "appVersion")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "screenHeight")

    /**
     * Int and Boolean use the primitive type, so these adapters never produce a null value for a
     * missing JSON value; a JSON null still reaches the unexpectedNull checks.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isWifiConnected")

    /**
     * Filled on the first read that lacks "os" and reused after that. Two threads may each look it
     * up at the same time; either result ends up stored.
     */
    @Volatile
    private var cachedConstructor: Constructor<InstallationUserProperties>? = null


    override fun fromJson(reader: JsonReader): InstallationUserProperties {
        var appVersion: String? = null
        // Starts with every bit set. Bit 6 (0x40) lines up with os, the seventh constructor
        // parameter, and is cleared only when "os" is read, so a set bit 6 means "os" was absent.
        var mask0 = -1
        var carrier: String? = null
        var deviceModelCode: String? = null
        var deviceModel: String? = null
        var deviceBrand: String? = null
        var manufacturer: String? = null
        var os: String? = null
        var osVersion: String? = null
        var screenHeight: Int? = null
        var screenWidth: Int? = null
        var isWifiConnected: Boolean? = null
        var hasNfc: Boolean? = null
        var hasTelephone: Boolean? = null
        var ppi: Int? = null
        var dpiCategory: String? = null
        var deviceLanguage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A value that is a JSON null raises unexpectedNull for its field at once. If a key
            // appears twice, the later value replaces the earlier one.
            when (reader.selectName(this.options)) {
            0 -> {
                appVersion = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "appVersion", "appVersion", reader)
            }
            1 -> {
                carrier = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "carrier", "carrier", reader)
            }
            2 -> {
                deviceModelCode = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "deviceModelCode", "deviceModelCode", reader)
            }
            3 -> {
                deviceModel = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "deviceModel", "deviceModel", reader)
            }
            4 -> {
                deviceBrand = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "deviceBrand", "deviceBrand", reader)
            }
            5 -> {
                manufacturer = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "manufacturer", "manufacturer", reader)
            }
            6 -> {
                os = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("os", "os",
                        reader)
                // After this line, mask0 is 0xFFFFFFBF, which is -1 with bit 6 cleared, so the
                // check after the loop takes the direct-constructor path.
                mask0 = mask0 and (0x0040.inv())
            }
            7 -> {
                osVersion = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "osVersion", "osVersion", reader)
            }
            8 -> {
                screenHeight = this.intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "screenHeight", "screenHeight", reader)
            }
            9 -> {
                screenWidth = this.intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "screenWidth", "screenWidth", reader)
            }
            10 -> {
                isWifiConnected = this.booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "isWifiConnected", "isWifiConnected", reader)
            }
            11 -> {
                hasNfc = this.booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasNfc",
                        "hasNfc", reader)
            }
            12 -> {
                hasTelephone = this.booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "hasTelephone", "hasTelephone", reader)
            }
            13 -> {
                ppi = this.intAdapter.fromJson(reader) ?: throw unexpectedNull("ppi", "ppi",
                        reader)
            }
            14 -> {
                dpiCategory = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "dpiCategory", "dpiCategory", reader)
            }
            15 -> {
                deviceLanguage = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "deviceLanguage", "deviceLanguage", reader)
            }
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                // Skipping both the name and the value keeps the reader on the next key, so extra
                // fields in the input do not stop parsing.
                reader.skipValue()
            }
            }
        }
        // The object must be fully read before building, so a missing field is reported only after
        // the closing brace.
        reader.endObject()
        // Only the os bit can ever be cleared, so this test is true exactly when "os" was read. In
        // that case, the cast below cannot fail. Every other field is required on both paths and
        // raises missingProperty if absent.
        if (mask0 == 0x0040.inv()) {
            @Suppress("UNCHECKED_CAST")
            return InstallationUserProperties(
                appVersion = appVersion ?: throw missingProperty("appVersion", "appVersion", reader),
                carrier = carrier ?: throw missingProperty("carrier", "carrier", reader),
                deviceModelCode = deviceModelCode ?: throw missingProperty("deviceModelCode",
                        "deviceModelCode", reader),
                deviceModel = deviceModel ?: throw missingProperty("deviceModel", "deviceModel",
                        reader),
                deviceBrand = deviceBrand ?: throw missingProperty("deviceBrand", "deviceBrand",
                        reader),
                manufacturer = manufacturer ?: throw missingProperty("manufacturer",
                        "manufacturer", reader),
                os = os as String,
                osVersion = osVersion ?: throw missingProperty("osVersion", "osVersion", reader),
                screenHeight = screenHeight ?: throw missingProperty("screenHeight",
                        "screenHeight", reader),
                screenWidth = screenWidth ?: throw missingProperty("screenWidth", "screenWidth",
                        reader),
                isWifiConnected = isWifiConnected ?: throw missingProperty("isWifiConnected",
                        "isWifiConnected", reader),
                hasNfc = hasNfc ?: throw missingProperty("hasNfc", "hasNfc", reader),
                hasTelephone = hasTelephone ?: throw missingProperty("hasTelephone",
                        "hasTelephone", reader),
                ppi = ppi ?: throw missingProperty("ppi", "ppi", reader),
                dpiCategory = dpiCategory ?: throw missingProperty("dpiCategory", "dpiCategory",
                        reader),
                deviceLanguage = deviceLanguage ?: throw missingProperty("deviceLanguage",
                        "deviceLanguage", reader)
            )
        }
        // The parameter list is the sixteen field types in declaration order, then an Int mask and
        // Moshi's marker type. In Kotlin's defaults constructor, a set mask bit tells it to use
        // that parameter's default value instead of the argument passed.
        val localConstructor = cachedConstructor ?: InstallationUserProperties::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            cachedConstructor = it
        }
        // Here mask0 is still -1 and os is still null. Bit 6 being set means the passed null is
        // replaced by os's default. The remaining set bits belong to parameters that receive real
        // values anyway.
        return localConstructor.newInstance(
            appVersion ?: throw missingProperty("appVersion", "appVersion", reader),
            carrier ?: throw missingProperty("carrier", "carrier", reader),
            deviceModelCode ?: throw missingProperty("deviceModelCode", "deviceModelCode",
                    reader),
            deviceModel ?: throw missingProperty("deviceModel", "deviceModel", reader),
            deviceBrand ?: throw missingProperty("deviceBrand", "deviceBrand", reader),
            manufacturer ?: throw missingProperty("manufacturer", "manufacturer", reader),
            os,
            osVersion ?: throw missingProperty("osVersion", "osVersion", reader),
            screenHeight ?: throw missingProperty("screenHeight", "screenHeight", reader),
            screenWidth ?: throw missingProperty("screenWidth", "screenWidth", reader),
            isWifiConnected ?: throw missingProperty("isWifiConnected", "isWifiConnected",
                    reader),
            hasNfc ?: throw missingProperty("hasNfc", "hasNfc", reader),
            hasTelephone ?: throw missingProperty("hasTelephone", "hasTelephone", reader),
            ppi ?: throw missingProperty("ppi", "ppi", reader),
            dpiCategory ?: throw missingProperty("dpiCategory", "dpiCategory", reader),
            deviceLanguage ?: throw missingProperty("deviceLanguage", "deviceLanguage", reader),
            mask0,
            null
        )
    }

    /**
     * A null value is rejected rather than written as JSON null; use nullSafe() for nullable
     * values. Each field is written with the same adapter that reads it, so output from this
     * method can be parsed back by fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: InstallationUserProperties?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appVersion")
        this.stringAdapter.toJson(writer, value_.appVersion)
        writer.name("carrier")
        this.stringAdapter.toJson(writer, value_.carrier)
        writer.name("deviceModelCode")
        this.stringAdapter.toJson(writer, value_.deviceModelCode)
        writer.name("deviceModel")
        this.stringAdapter.toJson(writer, value_.deviceModel)
        writer.name("deviceBrand")
        this.stringAdapter.toJson(writer, value_.deviceBrand)
        writer.name("manufacturer")
        this.stringAdapter.toJson(writer, value_.manufacturer)
        writer.name("os")
        // os is written like any other field even when it came from the default, so re-reading
        // this output takes the direct-constructor path.
        this.stringAdapter.toJson(writer, value_.os)
        writer.name("osVersion")
        this.stringAdapter.toJson(writer, value_.osVersion)
        writer.name("screenHeight")
        this.intAdapter.toJson(writer, value_.screenHeight)
        writer.name("screenWidth")
        this.intAdapter.toJson(writer, value_.screenWidth)
        writer.name("isWifiConnected")
        this.booleanAdapter.toJson(writer, value_.isWifiConnected)
        writer.name("hasNfc")
        this.booleanAdapter.toJson(writer, value_.hasNfc)
        writer.name("hasTelephone")
        this.booleanAdapter.toJson(writer, value_.hasTelephone)
        writer.name("ppi")
        this.intAdapter.toJson(writer, value_.ppi)
        writer.name("dpiCategory")
        this.stringAdapter.toJson(writer, value_.dpiCategory)
        writer.name("deviceLanguage")
        this.stringAdapter.toJson(writer, value_.deviceLanguage)
        writer.endObject()
    }

    /**
     * Returns the fixed text GeneratedJsonAdapter(InstallationUserProperties); 48 is only the
     * starting capacity of the builder.
     */
    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("InstallationUserProperties").append(')')
        }
}
