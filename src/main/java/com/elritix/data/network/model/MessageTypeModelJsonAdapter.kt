/*
 * Reads and writes MessageTypeModel as a JSON object with the keys type, name, has_new,
 * unread_count and sort. fromJson clears one bit of a mask per key it reads, then uses the plain
 * constructor when all five were read and otherwise the cached, reflectively found defaults
 * constructor. Three properties share one Int adapter, and the Kotlin names hasNew and unreadCount
 * map to snake-case JSON keys in both directions. toJson writes all five keys every time.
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
 * Maps MessageTypeModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class MessageTypeModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessageTypeModel>() {
    /**
     * Position in this list gives each key's branch and bit: type 0x1, name 0x2, has_new 0x4,
     * unread_count 0x8, sort 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "has_new", "unread_count", "sort")

    /**
     * Shared by type, unreadCount and sort; the name passed is only the first of them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * Used only for has_new, read and written as a JSON boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "hasNew")

    @Volatile
    private var constructorRef: Constructor<MessageTypeModel>? = null

    /**
     * 38 is 21 characters of "GeneratedJsonAdapter(", 16 of "MessageTypeModel" and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MessageTypeModel").append(')') }

    override fun fromJson(reader: JsonReader): MessageTypeModel {
        // The Int and Boolean locals start at 0 or false rather than null because newInstance must
        // unbox them into primitive parameters, which a null would make fail; when a key is
        // missing its bit stays set and the constructor ignores this placeholder.
        var type: Int? = 0
        var name: String? = null
        var hasNew: Boolean? = false
        var unreadCount: Int? = 0
        var sort: Int? = 0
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
                    name = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // Both names are passed so the error shows the Kotlin property hasNew and the
                    // JSON key has_new.
                    hasNew = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("hasNew", "has_new", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    unreadCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("unreadCount", "unread_count", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    sort = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("sort", "sort", reader)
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
        // -32 is -1 with the low five bits cleared, so every key was read. With only type and name
        // present, mask0 is -1 and ~1 and ~2 = -4, and hasNew, unreadCount and sort take false, 0
        // and 0.
        if (mask0 == -32) {
            // All parameters present, call the constructor directly.
            return MessageTypeModel(
                type = type as Int,
                name = name as String,
                hasNew = hasNew as Boolean,
                unreadCount = unreadCount as Int,
                sort = sort as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<MessageTypeModel> = this.constructorRef ?:
            MessageTypeModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // The lookup lists five parameter types, using primitive int and boolean to match
                // the non-null properties, then the Int mask and the marker type; a change to the
                // constructor's parameters must be mirrored here.
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                type,
                name,
                hasNew,
                unreadCount,
                sort,
                mask0,
                null
            )
        }
    }

    /**
     * Keys are written in the same order as the options list, with has_new and unread_count in
     * snake case so the output reads back through fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: MessageTypeModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("has_new")
        booleanAdapter.toJson(writer, value_.hasNew)
        writer.name("unread_count")
        intAdapter.toJson(writer, value_.unreadCount)
        writer.name("sort")
        intAdapter.toJson(writer, value_.sort)
        writer.endObject()
    }
}
