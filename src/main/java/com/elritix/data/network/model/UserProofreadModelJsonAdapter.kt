/*
 * Reads and writes one UserProofreadModel as a JSON object with the single key "access". fromJson
 * tracks whether that key was seen in a one-bit mask. It either calls the constructor directly or
 * falls back to the reflected defaults constructor, which is cached after the first lookup. toJson
 * always writes the key.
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
 * Maps UserProofreadModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class UserProofreadModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserProofreadModel>() {
    /**
     * selectName yields 0 for "access" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "access")

    /**
     * Stays null until a payload without "access" arrives; two racing threads may both look it up,
     * and either stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UserProofreadModel>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("UserProofreadModel").append(')') }

    override fun fromJson(reader: JsonReader): UserProofreadModel {
        // Starts at false, not null, since the reflective call unboxes it into a primitive boolean
        // parameter.
        var access: Boolean? = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    access = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("access", "access", reader)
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
        // Only bit 0 is used: it starts set in -1, and reading "access" clears it, leaving -2. For
        // {} the mask stays -1, so the else branch passes bit 0 set and access takes its default
        // false.
        if (mask0 == -2) {
            // All parameters present, call the constructor directly.
            return UserProofreadModel(
                access = access as Boolean
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<UserProofreadModel> = this.constructorRef ?:
            UserProofreadModel::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                access,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserProofreadModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access")
        booleanAdapter.toJson(writer, value_.access)
        writer.endObject()
    }
}
