/*
 * Reads and writes the device sign-in body as a JSON object with the keys uuid, last_id and
 * token_sign. fromJson records in mask0 which keys arrived, then builds the model directly when
 * all three did, or through a cached reflective constructor that fills in the defaults for the
 * rest. toJson always writes all three keys.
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
 * Maps AuthUuidModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class AuthUuidModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthUuidModel>() {
    /**
     * The order here fixes the branch numbers 0 to 2 and the bits 0x1, 0x2 and 0x4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "last_id", "token_sign")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "lastId")

    /**
     * Stored after the first object with a missing key and reused for later ones.
     */
    @Volatile
    private var constructorRef: Constructor<AuthUuidModel>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AuthUuidModel").append(')') }

    override fun fromJson(reader: JsonReader): AuthUuidModel {
        var uuid: String? = null
        // Starts at 0L, not null, because last_id is a primitive long parameter of the reflective
        // constructor.
        var lastId: Long? = 0L
        var tokenSign: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value; a JSON null here throws rather
                    // than keeping the default.
                    uuid = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("uuid", "uuid", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    lastId = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("lastId", "last_id", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    tokenSign = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("tokenSign", "token_sign", reader)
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
        // -1 with bits 0x1, 0x2 and 0x4 cleared is -8, so this path needs all three keys.
        if (mask0 == -8) {
            // All parameters present, call the constructor directly.
            return AuthUuidModel(
                uuid = uuid as String,
                lastId = lastId as Long,
                tokenSign = tokenSign as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<AuthUuidModel> = this.constructorRef ?:
            AuthUuidModel::class.java.getDeclaredConstructor(String::class.java, Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // For example, a body with only uuid leaves mask0 at -2, bits for last_id and
            // token_sign still set, so the model gets lastId 0 and an empty tokenSign.
            return localConstructor.newInstance(
                uuid,
                lastId,
                tokenSign,
                mask0,
                null
            )
        }
    }

    /**
     * All three keys are written even when they hold their defaults.
     */
    override fun toJson(writer: JsonWriter, value_: AuthUuidModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("last_id")
        longAdapter.toJson(writer, value_.lastId)
        writer.name("token_sign")
        stringAdapter.toJson(writer, value_.tokenSign)
        writer.endObject()
    }
}
