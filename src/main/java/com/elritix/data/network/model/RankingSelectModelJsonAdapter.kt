/*
 * Reads and writes RankingSelectModel as a JSON object with six keys. Each key that fromJson reads
 * stores its value and clears its own bit in mask0, and unknown keys are skipped whole. After the
 * object ends, a mask with all six bits clear calls the constructor directly. Otherwise a
 * reflective constructor, looked up once and cached, fills every unread property with its default.
 * toJson writes all six keys every time.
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
 * Maps RankingSelectModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class RankingSelectModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RankingSelectModel>() {
    /**
     * selectName returns the position in this list, so case 4 is value and case 5 is description.
     * Adding a key means adding a branch with the matching index and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "name", "key", "value", "description")

    /**
     * One Int adapter serves id, type and value. The String adapter below serves name, key and
     * description.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    @Volatile
    private var constructorRef: Constructor<RankingSelectModel>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RankingSelectModel").append(')') }

    override fun fromJson(reader: JsonReader): RankingSelectModel {
        // The three Int locals start at 0 because the reflective call unboxes them into primitive
        // slots, where null would be rejected. An unread 0 is ignored.
        var id: Int? = 0
        var type: Int? = 0
        var name: String? = null
        var key: String? = null
        var value: Int? = 0
        var description: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws the exception Util.unexpectedNull builds from the
                    // property and key names instead of falling back to the default. Only a
                    // missing key gets the default.
                    id = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    type = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    key = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("key", "key", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    value = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("value", "value", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    description = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all six bits of -1 gives -64. If only name and key arrive, bits 2 and 3 clear
        // and mask0 is -13, so id, type, value and description take their defaults.
        if (mask0 == -64) {
            // All parameters present, call the constructor directly.
            return RankingSelectModel(
                id = id as Int,
                type = type as Int,
                name = name as String,
                key = key as String,
                value = value as Int,
                description = description as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<RankingSelectModel> = this.constructorRef ?:
            RankingSelectModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The mask follows the six values and the marker slot takes null. Set bits tell the
            // constructor which of the values to replace with defaults.
            return localConstructor.newInstance(
                id,
                type,
                name,
                key,
                value,
                description,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RankingSelectModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
