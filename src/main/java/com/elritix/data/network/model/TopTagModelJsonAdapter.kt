/*
 * Converts between a JSON object with the keys name and link and TopTagModel through Moshi. Both
 * keys go through one String delegate, and unknown keys are skipped. A two-bit mask chooses
 * between the direct constructor and a cached reflective one that fills absent keys with their
 * defaults. toJson always writes both keys.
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
 * Maps TopTagModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class TopTagModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TopTagModel>() {
    /**
     * Index 0 clears mask bit 0x1 and index 1 clears bit 0x2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "link")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    @Volatile
    private var constructorRef: Constructor<TopTagModel>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("TopTagModel").append(')') }

    override fun fromJson(reader: JsonReader): TopTagModel {
        var name: String? = null
        var link: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    link = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("link", "link", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys arrived. An object carrying only
        // "name" leaves the mask at -3 and goes through the reflective path.
        if (mask0 == -4) {
            // All parameters present, call the constructor directly.
            return TopTagModel(
                name = name as String,
                link = link as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<TopTagModel> = this.constructorRef ?:
            TopTagModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // Caches the constructor that takes both strings, an int mask and a marker, so it
                // is looked up only once.
                this.constructorRef = it
            }
            // With mask -3, the null link is ignored and link takes its declared default.
            return localConstructor.newInstance(
                name,
                link,
                mask0,
                null
            )
        }
    }

    /**
     * Null input throws; otherwise both properties are written under their own names.
     */
    override fun toJson(writer: JsonWriter, value_: TopTagModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.endObject()
    }
}
