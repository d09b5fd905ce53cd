/*
 * Turns a JSON object into a BookRewardModel and back with Moshi. fromJson reads keys in any
 * order, marks each key it saw in a bit mask, then calls the plain constructor when all nine
 * arrived, or else the Kotlin defaults constructor, which reflection looks up once and the adapter
 * caches. toJson writes all nine keys in a fixed order through the same three value adapters.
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
 * Maps BookRewardModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class BookRewardModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BookRewardModel>() {
    /**
     * Positions here are the branch numbers in fromJson: selectName gives 0 for "id" through 8 for
     * "rank", and -1 for any name not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "user_id", "create_time", "nickname", "avatar", "message", "amount", "level", "rank")

    /**
     * Shared by id, user_id, amount, level and rank.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "createTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "nickname")

    @Volatile
    private var constructorRef: Constructor<BookRewardModel>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BookRewardModel").append(')') }

    override fun fromJson(reader: JsonReader): BookRewardModel {
        // Number locals start at 0, not null, because an absent key still passes this value to a
        // primitive parameter of the defaults constructor, and reflection cannot unbox null; the
        // mask then makes the constructor use the default instead. String locals may stay null for
        // the same reason.
        var id: Int? = 0
        var userId: Int? = 0
        var createTime: Long? = 0L
        var nickname: String? = null
        var avatar: String? = null
        var message: String? = null
        var amount: Int? = 0
        var level: Int? = 0
        var rank: Int? = 0
        // All bits are set at first, and bit n stands for the nth key in options. Each key read
        // clears its bit, so reading only id and rank leaves -1 - 0x1 - 0x100 = -258. A repeated
        // key just overwrites the value and clears the same bit again.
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
                    userId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    createTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("createTime", "create_time", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    nickname = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("nickname", "nickname", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    avatar = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("avatar", "avatar", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    message = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("message", "message", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    amount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("amount", "amount", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    level = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("level", "level", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    rank = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("rank", "rank", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with the nine low bits 0x1FF cleared, which happens only when every key was
        // read, so each local is non-null for the casts.
        if (mask0 == -512) {
            // All parameters present, call the constructor directly.
            return BookRewardModel(
                id = id as Int,
                userId = userId as Int,
                createTime = createTime as Long,
                nickname = nickname as String,
                avatar = avatar as String,
                message = message as String,
                amount = amount as Int,
                level = level as Int,
                rank = rank as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<BookRewardModel> = this.constructorRef ?:
            BookRewardModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // Arguments go in declared order, then mask0, whose set bits tell the constructor
            // which parameters take their defaults, then null for the marker slot. With -258 from
            // the example, every property but id and rank gets its default.
            return localConstructor.newInstance(
                id,
                userId,
                createTime,
                nickname,
                avatar,
                message,
                amount,
                level,
                rank,
                mask0,
                null
            )
        }
    }

    /**
     * A null model throws at once rather than writing JSON null; every written object carries all
     * nine keys, including ones that still hold their defaults.
     */
    override fun toJson(writer: JsonWriter, value_: BookRewardModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("create_time")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("amount")
        intAdapter.toJson(writer, value_.amount)
        writer.name("level")
        intAdapter.toJson(writer, value_.level)
        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.endObject()
    }
}
