/*
 * Turns one JSON object into an AdsItemModel and back, reading start_time and end_time through one
 * shared Long adapter. A two-bit mask records which keys came. With both, the plain constructor
 * runs; otherwise the cached defaults constructor sets any absent bound to 0. toJson writes both
 * keys.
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
 * Maps AdsItemModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class AdsItemModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdsItemModel>() {
    /**
     * Index 0 is start_time (bit 0x1) and index 1 is end_time (bit 0x2).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start_time", "end_time")

    /**
     * This one Long adapter serves both bounds.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "startTime")

    @Volatile
    private var constructorRef: Constructor<AdsItemModel>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("AdsItemModel").append(')') }

    override fun fromJson(reader: JsonReader): AdsItemModel {
        // Both start at 0L, not null, because the reflective call passes them to primitive long
        // parameters, where null is rejected.
        var startTime: Long? = 0L
        var endTime: Long? = 0L
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    startTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("startTime", "start_time", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // Nothing relates end_time to start_time here; any two longs are accepted as
                    // they are.
                    endTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("endTime", "end_time", reader)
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
        // -4 means both bits are cleared. For example, {"start_time":100} clears only bit 0,
        // leaving mask0 at -2, so endTime defaults to 0.
        if (mask0 == -4) {
            // All parameters present, call the constructor directly.
            return AdsItemModel(
                startTime = startTime as Long,
                endTime = endTime as Long
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<AdsItemModel> = this.constructorRef ?:
            AdsItemModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // Cached after the first parse that lacks a key, so later ones skip the reflective
                // lookup.
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                startTime,
                endTime,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdsItemModel?) {
        // A null model is refused; nullSafe() makes the adapter write JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start_time")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value_.endTime)
        writer.endObject()
    }
}
