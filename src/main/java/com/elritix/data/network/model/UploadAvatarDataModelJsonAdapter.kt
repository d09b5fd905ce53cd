/*
 * Reads and writes UploadAvatarDataModel as a JSON object with one "avatar" key. fromJson walks
 * the object's keys and records in a bit mask whether "avatar" was seen. If it was, it builds the
 * model directly; if not, it goes through Kotlin's defaults constructor so the empty-string
 * default applies. toJson always writes the key back.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Maps UploadAvatarDataModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class UploadAvatarDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UploadAvatarDataModel>() {
    /**
     * The position of a key in this list is the branch number selectName returns to fromJson's
     * when; a key that is not listed comes back as -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avatar")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "avatar")

    /**
     * Cached after the first defaults lookup. Two threads may both do the lookup, and either one
     * stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UploadAvatarDataModel>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("UploadAvatarDataModel").append(')') }

    override fun fromJson(reader: JsonReader): UploadAvatarDataModel {
        var avatar: String? = null
        // All bits start set. Reading "avatar" clears bit 0, so -1 becomes -2, which is the value
        // the direct path tests for.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws JsonDataException naming the property and its
                    // key, rather than falling back to the default.
                    avatar = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("avatar", "avatar", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader is positioned after this object for the caller.
        reader.endObject()
        if (mask0 == -2) {
            // All parameters present, call the constructor directly.
            return UploadAvatarDataModel(
                avatar = avatar as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<UploadAvatarDataModel> = this.constructorRef ?:
            UploadAvatarDataModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // mask0 is still -1 here, so bit 0 stays set; the constructor then ignores the null
            // avatar and uses "".
            return localConstructor.newInstance(
                avatar,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UploadAvatarDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.endObject()
    }
}
