/*
 * Converts ActAllModel to and from JSON through Moshi's shared Int, String and Long adapters.
 * Reading matches keys against options and records each key it sees by clearing one bit of mask0.
 * It then builds the model with the public constructor when all ten keys were seen, or otherwise
 * with the Kotlin defaults constructor, whose lookup is cached in constructorRef. Writing always
 * emits all ten keys, defaults included.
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
 * Maps ActAllModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class ActAllModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActAllModel>() {
    /**
     * Each name's index here is both its branch number in fromJson and the bit it clears in mask0;
     * for example, "start_time" is index 3 and bit 0x8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image", "start_time", "end_time", "type", "status", "link", "hot", "description")

    /**
     * One Int adapter serves id, type, status and hot; a number with a fraction, such as 1.5,
     * throws here instead of being truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "startTime")

    /**
     * Filled on the first read that misses a key. Two threads racing may both look it up, and
     * either stored result serves every later call.
     */
    @Volatile
    private var constructorRef: Constructor<ActAllModel>? = null

    /**
     * 33 is the exact length of "GeneratedJsonAdapter(ActAllModel)".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ActAllModel").append(')') }

    override fun fromJson(reader: JsonReader): ActAllModel {
        // Int and Long locals start at 0 rather than null because the defaults constructor takes
        // primitives, and reflection cannot pass null to a primitive. String locals may stay null
        // because their set bits make the constructor ignore them.
        var id: Int? = 0
        var title: String? = null
        var image: String? = null
        var startTime: Long? = 0L
        var endTime: Long? = 0L
        var type: Int? = 0
        var status: Int? = 0
        var link: String? = null
        var hot: Int? = 0
        var description: String? = null
        // All bits start set, and bit n is cleared when key n is read, so a bit still set
        // afterwards means that parameter takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value and leaves its bit cleared.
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
                    startTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("startTime", "start_time", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("endTime", "end_time", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    type = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    status = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    link = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("link", "link", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    hot = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("hot", "hot", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    description = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and then skipValue drop the unknown key together with its whole
                    // value, nested objects included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1024 is ~0x3FF, which has the ten low bits cleared. It means every key was seen, so
        // every local is non-null and the casts below succeed.
        if (mask0 == -1024) {
            // All parameters present, call the constructor directly.
            return ActAllModel(
                id = id as Int,
                title = title as String,
                image = image as String,
                startTime = startTime as Long,
                endTime = endTime as Long,
                type = type as Int,
                status = status as Int,
                link = link as String,
                hot = hot as Int,
                description = description as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<ActAllModel> = this.constructorRef ?:
            ActAllModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // Cached so that getDeclaredConstructor, a reflective search, runs only once for
                // this adapter.
                this.constructorRef = it
            }
            // The mask follows the ten values, and null fills the marker slot. For example, a body
            // with only "id" and "title" leaves mask0 at -4, so the constructor keeps those two
            // values and uses defaults for the other eight.
            return localConstructor.newInstance(
                id,
                title,
                image,
                startTime,
                endTime,
                type,
                status,
                link,
                hot,
                description,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ActAllModel?) {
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
        writer.name("start_time")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("hot")
        intAdapter.toJson(writer, value_.hot)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
