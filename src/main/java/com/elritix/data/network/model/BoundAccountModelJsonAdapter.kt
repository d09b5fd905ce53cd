/*
 * Converts between a JSON object and BoundAccountModel with Moshi. fromJson reads platform and
 * account in either order into locals and a two-bit mask. If both came in, it calls the plain
 * constructor; otherwise it calls the Kotlin defaults constructor, which reflection looks up once
 * and the adapter keeps. toJson always writes both keys.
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
 * Maps BoundAccountModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class BoundAccountModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BoundAccountModel>() {
    /**
     * Index 0 is "platform" and 1 is "account", matching the when branches and mask bits 0x1 and
     * 0x2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("platform", "account")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "platform")

    /**
     * Looked up only when a key is missing; later calls reuse it.
     */
    @Volatile
    private var constructorRef: Constructor<BoundAccountModel>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("BoundAccountModel").append(')') }

    override fun fromJson(reader: JsonReader): BoundAccountModel {
        var platform: String? = null
        var account: String? = null
        // Bits start set, and each key read clears its own. With only platform present, the mask
        // is -1 - 1 = -2, so the defaults constructor gives account its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    platform = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("platform", "platform", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    account = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("account", "account", reader)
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
        // -4 is -1 with bits 0x3 cleared: both keys were read and neither local is null.
        if (mask0 == -4) {
            // All parameters present, call the constructor directly.
            return BoundAccountModel(
                platform = platform as String,
                account = account as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<BoundAccountModel> = this.constructorRef ?:
            BoundAccountModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // Arguments are the two strings, then the mask telling which take defaults, then null
            // for the marker parameter.
            return localConstructor.newInstance(
                platform,
                account,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BoundAccountModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("account")
        stringAdapter.toJson(writer, value_.account)
        writer.endObject()
    }
}
