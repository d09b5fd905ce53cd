/*
 * Reads and writes one UserPreferModel as a JSON object keyed "id" and "name". fromJson clears one
 * mask bit for each key it reads. It then calls the plain constructor if both keys came, and
 * otherwise the Kotlin defaults constructor, which it finds by reflection once and caches. toJson
 * always writes both keys.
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
 * Maps UserPreferModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class UserPreferModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserPreferModel>() {
    /**
     * selectName returns the index in this list, so 0 is "id" and 1 is "name"; the branch numbers
     * and mask bits in fromJson follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * Filled by the first payload that lacks a key; two racing threads may each look it up, and
     * either stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UserPreferModel>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("UserPreferModel").append(')') }

    override fun fromJson(reader: JsonReader): UserPreferModel {
        // Starts at 0 rather than null because the reflective call unboxes it into a primitive int
        // parameter, where null would be rejected.
        var id: Int? = 0
        var name: String? = null
        // Bit 0 stands for id and bit 1 for name, and a set bit makes the defaults constructor use
        // that default; reading both keys clears bits 0 and 1 of -1, giving -4.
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
                    name = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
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
        // For {"name":"a"} only bit 1 clears, leaving -3, so the else branch passes id 0 with bit
        // 0 still set and id takes its default.
        if (mask0 == -4) {
            // All parameters present, call the constructor directly.
            return UserPreferModel(
                id = id as Int,
                name = name as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<UserPreferModel> = this.constructorRef ?:
            UserPreferModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                id,
                name,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserPreferModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
