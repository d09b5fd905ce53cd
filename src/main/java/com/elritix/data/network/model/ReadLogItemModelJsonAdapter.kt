/*
 * Converts between a JSON object and ReadLogItemModel with Moshi, reading keys in any order and
 * writing all fourteen in one fixed order. fromJson matches each key against options, decodes its
 * value with one of five shared per-type adapters and clears that key's bit in a mask. The mask
 * then picks the constructor: the plain one when every key came, or a reflected Kotlin defaults
 * constructor, cached in constructorRef, that fills in the missing properties. toJson walks the
 * properties and hands each value to the same adapters.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.elritix.common.network.model.ImageModel

/**
 * Maps ReadLogItemModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class ReadLogItemModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReadLogItemModel>() {
    /**
     * selectName returns a key's position in this list, so the when branches and mask bits below
     * depend on this exact order: book_id is index 0 and bit 0x1, and score is index 13 and bit
     * 0x2000.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "book_title", "book_status", "author_name", "category_id", "chapter_count", "update_chapter_id", "cover", "updated_time", "last_chapter_id", "chapter_order", "chapter_name", "user_nick", "score")

    /**
     * One Int adapter serves all seven Int properties; the trailing property name goes to Moshi
     * with the type and does not limit which keys the adapter reads.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "bookId")

    /**
     * Shared by the four String properties; a JSON null read through it comes back as null, which
     * each branch below turns into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "bookTitle")

    /**
     * This is the only adapter whose null result is kept, so "cover": null gives a null cover
     * rather than an exception.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, emptySet(),
        "cover")

    /**
     * updatedTime is the only Long property, so it needs its own adapter.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "updatedTime")

    /**
     * Used only for score.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
        "score")

    /**
     * Holds the reflected defaults constructor after its first lookup; Volatile lets a value
     * stored by one thread be seen by others, and two threads racing here at worst look it up
     * twice and get the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ReadLogItemModel>? = null

    /**
     * Capacity 38 is the exact length: 21 characters for "GeneratedJsonAdapter(", 16 for
     * "ReadLogItemModel" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ReadLogItemModel").append(')') }

    /**
     * Primitive locals start at 0 rather than null because the reflective path passes them into
     * primitive parameters, which cannot take null; the defaults constructor ignores those zeros,
     * and the null Strings, whenever the matching mask bit is still set.
     */
    override fun fromJson(reader: JsonReader): ReadLogItemModel {
        var bookId: Int? = 0
        var bookTitle: String? = null
        var bookStatus: Int? = 0
        var authorName: String? = null
        var categoryId: Int? = 0
        var chapterCount: Int? = 0
        var updateChapterId: Int? = 0
        var cover: ImageModel? = null
        var updatedTime: Long? = 0L
        var lastChapterId: Int? = 0
        var chapterOrder: Int? = 0
        var chapterName: String? = null
        var userNick: String? = null
        var score: Float? = 0f
        // All bits start set, meaning every property still needs its default; each matched key
        // clears its own bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key runs its branch again, so the last value wins, and clearing a bit
            // that is already clear changes nothing.
            when (reader.selectName(options)) {
                0 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("bookId", "book_id", reader)
                    // 0x1.inv() has every bit set except bit 0, so the AND clears only book_id's
                    // bit.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    bookTitle = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("bookTitle", "book_title", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    bookStatus = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("bookStatus", "book_status", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    authorName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("authorName", "author_name", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    categoryId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("categoryId", "category_id", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    chapterCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chapterCount", "chapter_count", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    updateChapterId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("updateChapterId", "update_chapter_id", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    // There is no null check here: whatever the nullable adapter returns, null
                    // included, goes into cover and still counts as present.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    updatedTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("updatedTime", "updated_time", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    lastChapterId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("lastChapterId", "last_chapter_id", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    chapterOrder = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chapterOrder", "chapter_order", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    chapterName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chapterName", "chapter_name", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    userNick = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("userNick", "user_nick", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    score = floatAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("score", "score", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped along with the name, or the next selectName would
                    // read the unknown value as a key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader sits just past this object for whatever the
        // caller reads next.
        reader.endObject()
        // -16384 is -1 with its low 14 bits cleared, one per property, so equality means every key
        // was read; a body with only book_id leaves mask0 at -2 and takes the else branch.
        if (mask0 == -16384) {
            // All parameters present, call the constructor directly.
            return ReadLogItemModel(
                bookId = bookId as Int,
                bookTitle = bookTitle as String,
                bookStatus = bookStatus as Int,
                authorName = authorName as String,
                categoryId = categoryId as Int,
                chapterCount = chapterCount as Int,
                updateChapterId = updateChapterId as Int,
                cover = cover,
                updatedTime = updatedTime as Long,
                lastChapterId = lastChapterId as Int,
                chapterOrder = chapterOrder as Int,
                chapterName = chapterName as String,
                userNick = userNick as String,
                score = score as Float
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<ReadLogItemModel> = this.constructorRef ?:
            ReadLogItemModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, ImageModel::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // Stores the lookup so later calls skip getDeclaredConstructor; its parameters are
                // the fourteen property types in declaration order, then the Int mask, then the
                // marker.
                this.constructorRef = it
            }
            // The mask tells the constructor which arguments to replace with their declared
            // defaults, and the trailing null fills the marker slot that selects this constructor.
            return localConstructor.newInstance(
                bookId,
                bookTitle,
                bookStatus,
                authorName,
                categoryId,
                chapterCount,
                updateChapterId,
                cover,
                updatedTime,
                lastChapterId,
                chapterOrder,
                chapterName,
                userNick,
                score,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property, defaults included, under the same keys fromJson reads and in options
     * order.
     */
    override fun toJson(writer: JsonWriter, value_: ReadLogItemModel?) {
        // A null model throws here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("book_title")
        stringAdapter.toJson(writer, value_.bookTitle)
        writer.name("book_status")
        intAdapter.toJson(writer, value_.bookStatus)
        writer.name("author_name")
        stringAdapter.toJson(writer, value_.authorName)
        writer.name("category_id")
        intAdapter.toJson(writer, value_.categoryId)
        writer.name("chapter_count")
        intAdapter.toJson(writer, value_.chapterCount)
        writer.name("update_chapter_id")
        intAdapter.toJson(writer, value_.updateChapterId)
        writer.name("cover")
        // A null cover goes through the nullable adapter instead of throwing.
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.name("updated_time")
        longAdapter.toJson(writer, value_.updatedTime)
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value_.lastChapterId)
        writer.name("chapter_order")
        intAdapter.toJson(writer, value_.chapterOrder)
        writer.name("chapter_name")
        stringAdapter.toJson(writer, value_.chapterName)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value_.userNick)
        writer.name("score")
        floatAdapter.toJson(writer, value_.score)
        // Closes the object opened above; the writer needs it matched before it can take the next
        // value.
        writer.endObject()
    }
}
