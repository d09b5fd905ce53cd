/*
 * Converts between a JSON object and ReadingReportModel, reading its four keys in any order.
 * fromJson decodes each known key with the shared Int or String adapter and clears that key's bit
 * in a mask. It then builds the model directly when all four keys came, or otherwise through the
 * cached reflected defaults constructor. toJson writes the four properties back through the same
 * adapters in a fixed order.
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
 * Maps ReadingReportModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class ReadingReportModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReadingReportModel>() {
    /**
     * read_time is index 0 and bit 0x1, up to message at index 3 and bit 0x8; the branches and
     * mask rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("read_time", "coins", "premium", "message")

    /**
     * Shared by readTime, coins and premium.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "readTime")

    /**
     * Serves message only; a JSON null read through it becomes an error below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    /**
     * Caches the reflected defaults constructor across calls, visible to every thread once stored.
     */
    @Volatile
    private var constructorRef: Constructor<ReadingReportModel>? = null

    /**
     * 40 is the exact length: 21 for "GeneratedJsonAdapter(", 18 for "ReadingReportModel" and 1
     * for ")".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ReadingReportModel").append(')') }

    /**
     * Int locals start at 0 so the reflective path can pass them into primitive parameters;
     * message starts null, which the defaults constructor ignores while bit 0x8 is still set.
     */
    override fun fromJson(reader: JsonReader): ReadingReportModel {
        var readTime: Int? = 0
        var coins: Int? = 0
        var premium: Int? = 0
        var message: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    readTime = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("readTime", "read_time", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    coins = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("coins", "coins", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    premium = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("premium", "premium", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    message = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("message", "message", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value keeps the reader aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with its four low bits cleared; a body with only coins and message leaves
        // mask0 at -11 and falls through to the defaults constructor.
        if (mask0 == -16) {
            // All parameters present, call the constructor directly.
            return ReadingReportModel(
                readTime = readTime as Int,
                coins = coins as Int,
                premium = premium as Int,
                message = message as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<ReadingReportModel> = this.constructorRef ?:
            ReadingReportModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // Caches the constructor taking three Ints, a String, the Int mask and the marker.
                this.constructorRef = it
            }
            // Each argument whose mask bit is set is replaced by its declared default, and the
            // null fills the marker slot.
            return localConstructor.newInstance(
                readTime,
                coins,
                premium,
                message,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all four keys, defaults included; a null model throws instead of being written as
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ReadingReportModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("read_time")
        intAdapter.toJson(writer, value_.readTime)
        writer.name("coins")
        intAdapter.toJson(writer, value_.coins)
        writer.name("premium")
        intAdapter.toJson(writer, value_.premium)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
