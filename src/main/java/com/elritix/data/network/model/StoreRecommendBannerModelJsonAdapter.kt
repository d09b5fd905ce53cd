/*
 * Maps StoreRecommendBannerModel to a JSON object of nine keys, where the properties startTime and
 * endTime are read from and written to the keys start_time and end_time. Three adapters from Moshi
 * handle Int, String and Long values. fromJson records each key seen by clearing one of nine bits
 * in mask0. Once the object ends, the mask decides between the direct constructor and the cached
 * defaults constructor, which fills in declared defaults for every key that did not appear. toJson
 * always writes all nine keys in declaration order, using the snake_case names for the two time
 * fields.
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
 * Maps StoreRecommendBannerModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class StoreRecommendBannerModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StoreRecommendBannerModel>() {
    /**
     * This list holds JSON key names, not property names, which is why start_time and end_time
     * appear here. Their indexes 7 and 8 select the time branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image", "link", "description", "type", "color", "start_time", "end_time")

    /**
     * id and type share this Int adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    /**
     * title, image, link, description and color share this String adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * This Long adapter serves both startTime and endTime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "startTime")

    /**
     * This is resolved on the first object with any missing key and then reused.
     */
    @Volatile
    private var constructorRef: Constructor<StoreRecommendBannerModel>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("StoreRecommendBannerModel").append(')') }

    override fun fromJson(reader: JsonReader): StoreRecommendBannerModel {
        var id: Int? = 0
        var title: String? = null
        var image: String? = null
        var link: String? = null
        var description: String? = null
        var type: Int? = 0
        var color: String? = null
        // The Long placeholders are 0L because the defaults constructor takes primitive longs in
        // those positions. The value is discarded whenever the key is absent.
        var startTime: Long? = 0L
        var endTime: Long? = 0L
        // Nine bits are in use, from 0x1 for id to 0x100 for end_time.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    image = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("image", "image", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    link = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("link", "link", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    description = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    type = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    color = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("color", "color", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    startTime = longAdapter.fromJson(reader) ?: throw
                            // The error names both the property startTime and the JSON key
                            // start_time, which tells the two naming schemes apart in messages.
                            Util.unexpectedNull("startTime", "start_time", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("endTime", "end_time", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with the low nine bits (0x1FF) cleared, meaning every key arrived. A banner
        // without description and color leaves 0x10 and 0x40 set, giving -432, and the reflective
        // path supplies empty strings for both.
        if (mask0 == -512) {
            // All parameters present, call the constructor directly.
            return StoreRecommendBannerModel(
                id = id as Int,
                title = title as String,
                image = image as String,
                link = link as String,
                description = description as String,
                type = type as Int,
                color = color as String,
                startTime = startTime as Long,
                endTime = endTime as Long
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<StoreRecommendBannerModel> = this.constructorRef ?:
            StoreRecommendBannerModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // Storing the constructor means getDeclaredConstructor runs at most once per
                // instance in normal use.
                this.constructorRef = it
            }
            // The argument order must match the parameter list in the getDeclaredConstructor call
            // above: nine values, the mask, then null for the marker.
            return localConstructor.newInstance(
                id,
                title,
                image,
                link,
                description,
                type,
                color,
                startTime,
                endTime,
                mask0,
                null
            )
        }
    }

    /**
     * Passing a null model throws NullPointerException; nothing is written in that case.
     */
    override fun toJson(writer: JsonWriter, value_: StoreRecommendBannerModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        // The snake_case key is written here, so output read back through fromJson lands in
        // startTime again.
        writer.name("start_time")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value_.endTime)
        writer.endObject()
    }
}
