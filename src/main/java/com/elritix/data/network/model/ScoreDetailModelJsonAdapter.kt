/*
 * Reads and writes ScoreDetailModel as a JSON object of three integer counts: positive_count,
 * neutral_count and negative_count. fromJson reads each known key with one shared Int adapter and
 * clears a bit in a mask per key. It then calls the plain constructor when all three were seen, or
 * the cached Kotlin defaults constructor otherwise. Because every default is 0, the same counts
 * come out whichever path runs. toJson writes all three keys.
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
 * Maps ScoreDetailModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class ScoreDetailModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ScoreDetailModel>() {
    /**
     * The index selectName returns from this list picks both the case and the bit to clear, so the
     * three must stay in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("positive_count", "neutral_count", "negative_count")

    /**
     * One Int adapter reads and writes all three counts.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "positiveCount")

    /**
     * Found on the first read that lacks a key and kept after that. Concurrent first reads may
     * each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<ScoreDetailModel>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ScoreDetailModel").append(')') }

    override fun fromJson(reader: JsonReader): ScoreDetailModel {
        // The counts start at 0, not null, because they are handed to the reflective constructor
        // even when defaulted, and null for an int parameter would throw.
        var positiveCount: Int? = 0
        var neutralCount: Int? = 0
        var negativeCount: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws with the property and key named; it does not become
                    // 0.
                    positiveCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("positiveCount", "positive_count", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    neutralCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("neutralCount", "neutral_count", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    negativeCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("negativeCount", "negative_count", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three keys leave -8. A body of {"neutral_count":2} gives -3, so positiveCount and
        // negativeCount take their default 0.
        if (mask0 == -8) {
            // All parameters present, call the constructor directly.
            return ScoreDetailModel(
                positiveCount = positiveCount as Int,
                neutralCount = neutralCount as Int,
                negativeCount = negativeCount as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<ScoreDetailModel> = this.constructorRef ?:
            ScoreDetailModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The mask follows the three counts and null fills the DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                positiveCount,
                neutralCount,
                negativeCount,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws unless the adapter is wrapped with nullSafe(). Zero counts are written
     * like any other.
     */
    override fun toJson(writer: JsonWriter, value_: ScoreDetailModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("positive_count")
        intAdapter.toJson(writer, value_.positiveCount)
        writer.name("neutral_count")
        intAdapter.toJson(writer, value_.neutralCount)
        writer.name("negative_count")
        intAdapter.toJson(writer, value_.negativeCount)
        writer.endObject()
    }
}
