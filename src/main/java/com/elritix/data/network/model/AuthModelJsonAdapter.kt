/*
 * Converts AuthModel to and from JSON by reading keys into local variables while clearing one bit
 * of mask0 for each key seen. A complete object is built through the normal constructor. An
 * incomplete one goes through the reflectively found defaults constructor, cached in
 * constructorRef, so absent properties take their declared defaults. toJson writes the three
 * properties back in the same key order.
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
 * Maps AuthModel to a JSON object with the keys "user", "token" and "type".
 */
public class AuthModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthModel>() {
    /**
     * Positions 0, 1 and 2 here are the when branches in fromJson and the bits 0x1, 0x2 and 0x4
     * they clear, so the list and those branches must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user", "token", "type")

    private val userModelAdapter: JsonAdapter<UserModel> = moshi.adapter(UserModel::class.java,
        emptySet(), "user")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "token")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<AuthModel>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("AuthModel").append(')') }

    override fun fromJson(reader: JsonReader): AuthModel {
        var user: UserModel? = null
        var token: String? = null
        // type starts at 0 rather than null so the reflective call can still fill its primitive
        // Int slot when the key is absent.
        var type: Int? = 0
        // Each key read clears its bit. For example, JSON with only user and token leaves mask0 at
        // -4 (bit 2 still set), so type takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    user = userModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("user", "user", reader)

                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    token = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("token", "token", reader)

                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    type = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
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
        // -8 is -1 with bits 0 to 2 cleared, so all keys were read and the casts cannot fail.
        if (mask0 == -8) {
            // All parameters present, call the constructor directly.
            return AuthModel(
                user = user as UserModel,
                token = token as String,
                type = type!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<AuthModel> = this.constructorRef ?:
            AuthModel::class.java.getDeclaredConstructor(UserModel::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // Cached so that later incomplete objects skip the reflective lookup. A racing
                // thread at worst repeats the same lookup.
                this.constructorRef = it
            }
            // A set bit in mask0 makes the constructor use that parameter's declared default
            // instead of the passed value. The trailing null fills the DefaultConstructorMarker
            // slot.
            return localConstructor.newInstance(
                user,
                token,
                type,
                mask0,
                null
            )
        }
    }

    /**
     * Writes user, token and type in the options order. A null value throws instead of being
     * written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: AuthModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userModelAdapter.toJson(writer, value.user)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
