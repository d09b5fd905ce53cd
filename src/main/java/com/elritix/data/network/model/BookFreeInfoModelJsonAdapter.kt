/*
 * Reads a JSON object with type, text and time into a BookFreeInfoModel and writes one back.
 * fromJson reads each key with the Int, String or Long adapter, clears that key's bit of mask0 and
 * skips unknown keys. The final mask selects the plain constructor when all three keys were
 * present. When any key was missing, it selects the cached defaults constructor. toJson always
 * writes all three keys.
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
 * Maps BookFreeInfoModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class BookFreeInfoModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BookFreeInfoModel>() {
    /**
     * Indexes 0, 1 and 2 here clear bits 0x1, 0x2 and 0x4 in fromJson; the order must stay in step
     * with those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "text", "time")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "text")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "time")

    @Volatile
    private var constructorRef: Constructor<BookFreeInfoModel>? = null

    /**
     * 39 = 21 characters for the prefix + 17 for the class name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("BookFreeInfoModel").append(')') }

    override fun fromJson(reader: JsonReader): BookFreeInfoModel {
        // type and time start at 0, so the defaults constructor gets a non-null value for its
        // primitive int and long parameters even when those keys are missing. A null there would
        // make newInstance throw.
        var type: Int? = 0
        var text: String? = null
        var time: Long? = 0L
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    text = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("text", "text", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    time = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("time", "time", reader)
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
        // -8 is -1 with bits 0 to 2 cleared. Example: {"type":1,"time":5} clears bits 0 and 2,
        // giving -6. Bit 1 stays set, so the else branch runs and text takes the empty-string
        // default.
        if (mask0 == -8) {
            // All parameters present, call the constructor directly.
            return BookFreeInfoModel(
                type = type as Int,
                text = text as String,
                time = time as Long
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<BookFreeInfoModel> = this.constructorRef ?:
            BookFreeInfoModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The three values, then mask0, then null for the DefaultConstructorMarker, matching
            // the parameter types looked up above.
            return localConstructor.newInstance(
                type,
                text,
                time,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookFreeInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all three keys every time, in the order type, text, time.
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.endObject()
    }
}
