/*
 * Reads and writes ChapterDetailModel, a record of ten scalar fields plus two optional neighbours
 * of the same type. fromJson reads each known key into a local and marks it by clearing one bit of
 * mask0. Once the object closes, it uses the direct constructor when all twelve keys appeared and
 * a cached reflective defaults constructor otherwise. prev_chapter and next_chapter go through an
 * adapter for ChapterDetailModel itself, so each neighbour is parsed by this same logic and may
 * carry neighbours of its own. toJson writes all twelve keys in declaration order.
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
 * Maps ChapterDetailModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class ChapterDetailModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChapterDetailModel>() {
    /**
     * Positions 0 to 11 here line up with the when branches in fromJson and with bits 0x1 to 0x800
     * of mask0, so adding or moving a key means changing all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "vip", "chapter_id", "book_id", "content", "word_count", "price", "lock_status", "version", "prev_chapter", "next_chapter")

    /**
     * One adapter serves all eight Int properties. The name passed is just the first property it
     * was requested for.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * Same String type as stringAdapter but typed nullable, so content may be null while title may
     * not.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "content")

    /**
     * Requests an adapter for the type this class handles. Nested neighbours are therefore read
     * and written recursively, as deep as the JSON goes.
     */
    private val nullableChapterDetailModelAdapter: JsonAdapter<ChapterDetailModel?> = moshi.adapter(ChapterDetailModel::class.java, emptySet(),
        "prevChapter")

    @Volatile
    private var constructorRef: Constructor<ChapterDetailModel>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ChapterDetailModel").append(')') }

    override fun fromJson(reader: JsonReader): ChapterDetailModel {
        // Int locals start at 0 because newInstance unboxes them into int parameters, where null
        // would throw even for a defaulted one. Reference locals such as title may stay null.
        var id: Int? = 0
        var title: String? = null
        var vip: Int? = 0
        var chapterId: Int? = 0
        var bookId: Int? = 0
        var content: String? = null
        var wordCount: Int? = 0
        var price: Int? = 0
        var lockStatus: Int? = 0
        var version: Int? = 0
        var prevChapter: ChapterDetailModel? = null
        var nextChapter: ChapterDetailModel? = null
        // Each of the twelve keys owns one bit, from 0x1 for id up to 0x800 for next_chapter. Any
        // bit left set means that property takes its default.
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
                    title = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    vip = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("vip", "vip", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    chapterId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chapterId", "chapter_id", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // There is no null check: an explicit null is accepted, clears bit 0x20 and
                    // leaves content null, the same as its default.
                    content = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    wordCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("wordCount", "word_count", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    price = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("price", "price", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    lockStatus = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("lockStatus", "lock_status", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    version = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("version", "version", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    // A JSON null gives no neighbour but still clears the bit. An object is parsed
                    // as a complete ChapterDetailModel with its own defaults.
                    prevChapter = nullableChapterDetailModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    nextChapter = nullableChapterDetailModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown name is not consumed by selectName, so skipName reads it and
                    // skipValue discards its value, however deeply nested.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Twelve cleared low bits turn -1 into -4096, that is -(2^12). An object carrying only id
        // and title leaves mask0 at -4, so the reflective branch runs.
        if (mask0 == -4096) {
            // All parameters present, call the constructor directly.
            return ChapterDetailModel(
                id = id!!,
                title = title as String,
                vip = vip!!,
                chapterId = chapterId!!,
                bookId = bookId!!,
                content = content,
                wordCount = wordCount!!,
                price = price!!,
                lockStatus = lockStatus!!,
                version = version!!,
                prevChapter = prevChapter,
                nextChapter = nextChapter
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<ChapterDetailModel> = this.constructorRef ?:
            ChapterDetailModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, ChapterDetailModel::class.java, ChapterDetailModel::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // Cached so the reflective lookup runs once per adapter. A race can only store the
                // same constructor twice.
                this.constructorRef = it
            }
            // For mask0 = -4 the defaults constructor keeps id and title and swaps the other ten
            // placeholders for the class defaults: zeros, an empty title is not involved, and
            // nulls for content and the neighbours. The last null fills the marker parameter.
            return localConstructor.newInstance(
                id,
                title,
                vip,
                chapterId,
                bookId,
                content,
                wordCount,
                price,
                lockStatus,
                version,
                prevChapter,
                nextChapter,
                mask0,
                null
            )
        }
    }

    /**
     * Neighbours are written through the same nullable adapter, so a chain of prev or next links
     * is serialised in full.
     */
    override fun toJson(writer: JsonWriter, value_: ChapterDetailModel?) {
        // Null is refused here rather than written. A possibly null model needs the wrapper named
        // in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("vip")
        intAdapter.toJson(writer, value_.vip)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.chapterId)
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("word_count")
        intAdapter.toJson(writer, value_.wordCount)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("lock_status")
        intAdapter.toJson(writer, value_.lockStatus)
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.name("prev_chapter")
        nullableChapterDetailModelAdapter.toJson(writer, value_.prevChapter)
        writer.name("next_chapter")
        nullableChapterDetailModelAdapter.toJson(writer, value_.nextChapter)
        writer.endObject()
    }
}
