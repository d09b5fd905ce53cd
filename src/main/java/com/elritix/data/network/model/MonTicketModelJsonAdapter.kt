/*
 * Reads and writes MonTicketModel as a JSON object whose only key is count. fromJson clears one
 * bit when it reads count and uses the plain constructor in that case; otherwise it uses the
 * defaults constructor, looked up once by reflection and cached, so an empty object yields count
 * 0. toJson always writes count.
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
 * Maps MonTicketModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class MonTicketModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MonTicketModel>() {
    /**
     * count is index 0 and bit 0x1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "count")

    @Volatile
    private var constructorRef: Constructor<MonTicketModel>? = null

    /**
     * 36 is 21 characters of "GeneratedJsonAdapter(", 14 of "MonTicketModel" and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("MonTicketModel").append(')') }

    override fun fromJson(reader: JsonReader): MonTicketModel {
        // Starts at 0 rather than null so newInstance can unbox it into the primitive parameter
        // when count is missing.
        var count: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    count = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("count", "count", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0x1 cleared, meaning count was read; for {} mask0 stays -1 and the
        // else branch fills count with its default 0.
        if (mask0 == -2) {
            // All parameters present, call the constructor directly.
            return MonTicketModel(
                count = count as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<MonTicketModel> = this.constructorRef ?:
            MonTicketModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // Arguments are the count placeholder, mask0 and null for the marker; bit 0x1 still
            // set makes the constructor use the default instead of the placeholder.
            return localConstructor.newInstance(
                count,
                mask0,
                null
            )
        }
    }

    /**
     * A model holding the default still writes count 0, so the key is always present in the
     * output.
     */
    override fun toJson(writer: JsonWriter, value_: MonTicketModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
