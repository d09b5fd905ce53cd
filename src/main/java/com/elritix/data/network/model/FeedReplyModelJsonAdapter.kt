/*
 * Reads and writes FeedReplyModel as a JSON object with keys content, nickname, avatar, time and
 * images. The three text keys share one string adapter, time goes through a long adapter and
 * images through a list-of-string adapter. Each key found clears its bit in mask0. After the
 * object closes, the mask selects the plain constructor when all five keys came, or otherwise the
 * reflective defaults constructor, whose lookup is cached in constructorRef. toJson writes all
 * five keys back in list order.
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
 * Maps FeedReplyModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class FeedReplyModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeedReplyModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content", "nickname", "avatar", "time", "images")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "content")

    /**
     * Long::class.java is the primitive long class, matching the Long parameter of the constructor
     * looked up below.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "time")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "images")

    @Volatile
    private var constructorRef: Constructor<FeedReplyModel>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("FeedReplyModel").append(')') }

    override fun fromJson(reader: JsonReader): FeedReplyModel {
        var content: String? = null
        var nickname: String? = null
        var avatar: String? = null
        // time starts at 0L so a missing key still gives newInstance a value for its primitive
        // long parameter; the other fields may stay null because their defaults replace them.
        var time: Long? = 0L
        var images: List<String>? = null
        var mask0 = -1
        reader.beginObject()
        // Keys may come in any order; the loop ends only at the object's closing brace.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    content = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("content", "content", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    nickname = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("nickname", "nickname", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    avatar = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("avatar", "avatar", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    time = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("time", "time", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // This checks only the array itself; what its elements may hold is up to
                    // listOfStringAdapter.
                    images = listOfStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("images", "images", reader)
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
        // Clearing the five bits 0x1 through 0x10 from -1 leaves -32. For
        // {"content":"hi","time":5}, mask0 is -10, so nickname, avatar and images take their
        // defaults.
        if (mask0 == -32) {
            // All parameters present, call the constructor directly.
            return FeedReplyModel(
                content = content as String,
                nickname = nickname as String,
                avatar = avatar as String,
                time = time as Long,
                images = images as List<String>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<FeedReplyModel> = this.constructorRef ?:
            FeedReplyModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // Stored so the getDeclaredConstructor search, with its seven parameter types,
                // usually runs only once.
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                content,
                nickname,
                avatar,
                time,
                images,
                mask0,
                null
            )
        }
    }

    /**
     * Writes time through longAdapter as a JSON number and images as an array, even when they hold
     * their defaults.
     */
    override fun toJson(writer: JsonWriter, value_: FeedReplyModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.name("images")
        listOfStringAdapter.toJson(writer, value_.images)
        writer.endObject()
    }
}
