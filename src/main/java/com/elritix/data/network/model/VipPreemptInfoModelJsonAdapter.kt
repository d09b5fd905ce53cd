/*
 * Converts between a JSON object and a VipPreemptInfoModel. fromJson reads start_time and end_time
 * through a Long delegate and status through an Int delegate. It clears one mask bit per key read
 * and, if any key is missing, builds the model through a cached reflective constructor that fills
 * in defaults. toJson writes all three keys back in order.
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
 * Maps VipPreemptInfoModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class VipPreemptInfoModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VipPreemptInfoModel>() {
    /**
     * The order gives the branch numbers in fromJson: start_time 0, end_time 1, status 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start_time", "end_time", "status")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "startTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "status")

    /**
     * Filled by the first read that lacks a key and reused later; Volatile publishes it across
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<VipPreemptInfoModel>? = null

    /**
     * 41 is the exact length of the text built.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("VipPreemptInfoModel").append(')') }

    override fun fromJson(reader: JsonReader): VipPreemptInfoModel {
        var startTime: Long? = 0L
        var endTime: Long? = 0L
        var status: Int? = 0
        // Each key read clears one bit, 0x1 to 0x4; a key given twice keeps its last value.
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
                    endTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("endTime", "end_time", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    status = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must come first, because an unmatched name is not consumed by
                    // selectName.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the three low bits cleared. A body of only status yields -5, so startTime
        // and endTime take their defaults through the reflective path.
        if (mask0 == -8) {
            // All parameters present, call the constructor directly.
            return VipPreemptInfoModel(
                startTime = startTime!!,
                endTime = endTime!!,
                status = status!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<VipPreemptInfoModel> = this.constructorRef ?:
            VipPreemptInfoModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The mask and a null DefaultConstructorMarker follow the three values; the zero
            // placeholders of absent keys are ignored.
            return localConstructor.newInstance(
                startTime,
                endTime,
                status,
                mask0,
                null
            )
        }
    }

    /**
     * All three keys are written every time; a null model throws.
     */
    override fun toJson(writer: JsonWriter, value_: VipPreemptInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start_time")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
