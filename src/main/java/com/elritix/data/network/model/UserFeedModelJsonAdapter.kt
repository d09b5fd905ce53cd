/*
 * Reads and writes UserFeedModel, whose fourteen keys map one to one onto its properties;
 * "reply_count" is the only key whose name differs. Five shared adapters, one per value type,
 * decode and encode every field. fromJson clears a mask bit for each key seen and takes the plain
 * constructor only when all fourteen arrived. A partial object goes through Kotlin's defaults
 * constructor, which is found once by reflection and then cached. Any explicit null throws.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Maps UserFeedModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class UserFeedModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserFeedModel>() {
    /**
     * Each key's index is both its when branch and its mask bit, so "images" at 8 pairs with
     * 0x100.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "content", "image", "link", "time", "type", "reply", "images", "status", "read", "nickname", "avatar", "reply_count")

    /**
     * One instance serves id, type, status and replyCount. The string argument only labels Moshi's
     * error if no adapter is found.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "time")

    /**
     * Built from a parameterized List<String> type, so each element of the array is decoded as a
     * string.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "images")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "read")

    /**
     * Filled on the first partial object and reused after that, so the reflective search runs
     * once. Concurrent first calls store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UserFeedModel>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("UserFeedModel").append(')') }

    override fun fromJson(reader: JsonReader): UserFeedModel {
        // Primitive locals start at 0, 0L or false rather than null. newInstance unboxes them into
        // int, long and boolean parameters and would reject null, and on the defaults path the
        // constructor swaps in the real default anyway.
        var id: Int? = 0
        // Reference locals may stay null. On the defaults path a set bit makes the constructor use
        // "" or emptyList() instead.
        var title: String? = null
        var content: String? = null
        var image: String? = null
        var link: String? = null
        var time: Long? = 0L
        var type: Int? = 0
        var reply: String? = null
        var images: List<String>? = null
        var status: Int? = 0
        var read: Boolean? = false
        var nickname: String? = null
        var avatar: String? = null
        var replyCount: Int? = 0
        // The fourteen keys use bits 0 to 13. A complete object leaves -1 and not 0x3FFF, which is
        // -16384.
        var mask0 = -1
        reader.beginObject()
        // Keys may arrive in any order because each one is matched by name; the loop ends at the
        // object's closing brace.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present key holding null fails the whole parse here instead of keeping 0.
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
                    content = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("content", "content", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    image = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("image", "image", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    link = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("link", "link", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // time is read as a Long, so values beyond the Int range are kept.
                    time = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("time", "time", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    type = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    reply = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("reply", "reply", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    // A null list throws, while an empty array gives an empty list and clears bit
                    // 8 as usual.
                    images = listOfStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("images", "images", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    status = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    read = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("read", "read", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    nickname = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("nickname", "nickname", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    avatar = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("avatar", "avatar", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    // The error names both the property and its key, reply_count, since the two
                    // differ here.
                    replyCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("replyCount", "reply_count", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped with their whole value, nested arrays and objects
                    // included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with every key except "images" and "read" leaves bits 8 and 10 set.
        // mask0 is then -16384 + 256 + 1024 = -15104, and the defaults path runs.
        if (mask0 == -16384) {
            // All parameters present, call the constructor directly.
            return UserFeedModel(
                id = id as Int,
                title = title as String,
                content = content as String,
                image = image as String,
                link = link as String,
                time = time as Long,
                type = type as Int,
                reply = reply as String,
                images = images as List<String>,
                status = status as Int,
                read = read as Boolean,
                nickname = nickname as String,
                avatar = avatar as String,
                replyCount = replyCount as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<UserFeedModel> = this.constructorRef ?:
            UserFeedModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, List::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // The parameters are the fourteen property types, then the Int mask, then
                // DefaultConstructorMarker. The list must match the data class's constructor
                // exactly, or getDeclaredConstructor throws NoSuchMethodException.
                this.constructorRef = it
            }
            // The trailing null fills the marker slot. mask0 tells the constructor which of the
            // fourteen arguments to replace with defaults.
            return localConstructor.newInstance(
                id,
                title,
                content,
                image,
                link,
                time,
                type,
                reply,
                images,
                status,
                read,
                nickname,
                avatar,
                replyCount,
                mask0,
                null
            )
        }
    }

    /**
     * Throws for a null model rather than writing JSON null; callers wrap the adapter with
     * nullSafe() for that.
     */
    override fun toJson(writer: JsonWriter, value_: UserFeedModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is always written, so reading this output back takes the direct constructor
        // path.
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("reply")
        stringAdapter.toJson(writer, value_.reply)
        writer.name("images")
        // The list is written through the same parameterized adapter that reads it, one JSON
        // string per element.
        listOfStringAdapter.toJson(writer, value_.images)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("read")
        booleanAdapter.toJson(writer, value_.read)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        // replyCount goes out under reply_count, the same key it is read from.
        writer.name("reply_count")
        intAdapter.toJson(writer, value_.replyCount)
        writer.endObject()
    }
}
