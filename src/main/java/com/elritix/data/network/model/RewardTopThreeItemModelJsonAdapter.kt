/*
 * Reads and writes RewardTopThreeItemModel as a JSON object with the snake-case keys user_id,
 * nick_name, avatar and amount. fromJson maps each key to its property and notes in a bit mask
 * which keys arrived. It calls the constructor directly when all four arrived, or the cached
 * Kotlin defaults constructor when some did not. toJson writes the four keys in that same order.
 * Only two nested adapters are held, one for Int and one for String, and each serves two
 * properties.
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
 * Maps RewardTopThreeItemModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class RewardTopThreeItemModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RewardTopThreeItemModel>() {
    /**
     * selectName returns the index in this list, user_id 0 through amount 3, and the fromJson
     * cases and bits 0x1 to 0x8 depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "nick_name", "avatar", "amount")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "userId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "nickName")

    /**
     * Looked up on the first read that lacks a key and reused after that. Concurrent first reads
     * may each store an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RewardTopThreeItemModel>? = null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("RewardTopThreeItemModel").append(')') }

    override fun fromJson(reader: JsonReader): RewardTopThreeItemModel {
        var userId: Int? = 0
        // The String slots may start null because the reflective call accepts null for a reference
        // parameter whose bit is set. The Int slots start at 0 because a null there would make
        // newInstance throw.
        var nickName: String? = null
        var avatar: String? = null
        var amount: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userId = intAdapter.fromJson(reader) ?: throw
                            // The error carries both the property name userId and the JSON key
                            // user_id, plus the reader's path.
                            Util.unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    nickName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("nickName", "nick_name", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    avatar = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("avatar", "avatar", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    amount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("amount", "amount", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared. If only avatar is missing, bit 0x4 stays set,
        // the mask is -12, and avatar gets its default empty string.
        if (mask0 == -16) {
            // All parameters present, call the constructor directly.
            return RewardTopThreeItemModel(
                userId = userId as Int,
                nickName = nickName as String,
                avatar = avatar as String,
                amount = amount as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<RewardTopThreeItemModel> = this.constructorRef ?:
            RewardTopThreeItemModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The order must match the parameter types above: four properties, the Int mask, then
            // null for the DefaultConstructorMarker.
            return localConstructor.newInstance(
                userId,
                nickName,
                avatar,
                amount,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws unless the adapter is wrapped with nullSafe(). nickName and avatar both
     * go through the one String adapter.
     */
    override fun toJson(writer: JsonWriter, value_: RewardTopThreeItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("nick_name")
        stringAdapter.toJson(writer, value_.nickName)
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("amount")
        intAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }
}
