/*
 * Turns one JSON object into an AdsConfigItemModel and back, reading five keys with shared String,
 * Long and Int adapters. Each key present clears a bit in a mask. With all five present the plain
 * constructor runs; otherwise the cached defaults constructor gives each absent property its
 * declared default. toJson writes all five keys in a fixed order.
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
 * Maps AdsConfigItemModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class AdsConfigItemModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdsConfigItemModel>() {
    /**
     * selectName returns these indexes, from 0 for "ad_id" to 4 for "enabled", and each matches
     * the mask bit its branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ad_id", "expire_time", "position", "title", "enabled")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "adId")

    /**
     * Only expire_time uses the Long adapter. The Int adapter reads only enabled, and the String
     * adapter reads the other three keys.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "expireTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "enabled")

    @Volatile
    private var constructorRef: Constructor<AdsConfigItemModel>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AdsConfigItemModel").append(')') }

    override fun fromJson(reader: JsonReader): AdsConfigItemModel {
        var adId: String? = null
        // expireTime and enabled start at 0, not null, because the reflective call passes them to
        // primitive long and int parameters, which reject null.
        var expireTime: Long? = 0L
        var position: String? = null
        var title: String? = null
        var enabled: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    adId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("adId", "ad_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // A value the Long adapter cannot read as a long, or an explicit null, stops
                    // the parse with an exception. An absent key leaves bit 1 set and yields
                    // expireTime 0.
                    expireTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("expireTime", "expire_time", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    position = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("position", "position", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    title = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    enabled = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("enabled", "enabled", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with bits 0 to 4 cleared (~0x1F). For {"ad_id":"a","enabled":1}, bits 0 and 4
        // are cleared, leaving mask0 at -18. The defaults path then gives position and title ""
        // and expireTime 0.
        if (mask0 == -32) {
            // All parameters present, call the constructor directly.
            return AdsConfigItemModel(
                adId = adId as String,
                expireTime = expireTime as Long,
                position = position as String,
                title = title as String,
                enabled = enabled as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<AdsConfigItemModel> = this.constructorRef ?:
            AdsConfigItemModel::class.java.getDeclaredConstructor(String::class.java, Long::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // Stored after the first parse that takes the defaults path. The types list
                // mirrors the five properties plus the Int mask and the marker.
                this.constructorRef = it
            }
            // null fills the DefaultConstructorMarker slot, and mask0 tells the constructor which
            // placeholders to replace.
            return localConstructor.newInstance(
                adId,
                expireTime,
                position,
                title,
                enabled,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdsConfigItemModel?) {
        // A null model is refused; nullSafe() turns null into JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ad_id")
        stringAdapter.toJson(writer, value_.adId)
        writer.name("expire_time")
        longAdapter.toJson(writer, value_.expireTime)
        writer.name("position")
        stringAdapter.toJson(writer, value_.position)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("enabled")
        intAdapter.toJson(writer, value_.enabled)
        writer.endObject()
    }
}
