/*
 * Reads and writes LastPageBookInfoModel, a JSON object of seven integer keys from book_id to
 * follow_status. Every value goes through the one int adapter, and each key that appears clears
 * its own bit in mask0, from 0x1 for book_id up to 0x40 for follow_status. Once the object is
 * closed, a mask with all seven bits clear selects the plain constructor. Any other mask goes,
 * together with the collected values, to the defaults constructor cached in constructorRef. toJson
 * writes the seven keys back in the order of options.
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
 * Maps LastPageBookInfoModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class LastPageBookInfoModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LastPageBookInfoModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "status", "chapter_count", "word_count", "author_id", "show_follow", "follow_status")

    /**
     * One adapter serves all seven properties because each is an Int; the name passed is that of
     * the first property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "bookId")

    @Volatile
    private var constructorRef: Constructor<LastPageBookInfoModel>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("LastPageBookInfoModel").append(')') }

    override fun fromJson(reader: JsonReader): LastPageBookInfoModel {
        // All seven start at 0 because each is a primitive int parameter of the defaults
        // constructor and must be non-null even when its key is absent.
        var bookId: Int? = 0
        var status: Int? = 0
        var chapterCount: Int? = 0
        var wordCount: Int? = 0
        var authorId: Int? = 0
        var showFollow: Int? = 0
        var followStatus: Int? = 0
        var mask0 = -1
        // Throws if the next token is not the start of an object.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the key against the prepared options and returns its index, or
            // -1 for a key not in the list.
            when (reader.selectName(options)) {
                0 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    status = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    chapterCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chapterCount", "chapter_count", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    wordCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("wordCount", "word_count", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    authorId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("authorId", "author_id", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    showFollow = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("showFollow", "show_follow", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    followStatus = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("followStatus", "follow_status", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader right after this object for whatever
        // adapter encloses it.
        reader.endObject()
        // Clearing seven bits from -1 leaves -128. For {"book_id":12,"status":1}, mask0 is -4, and
        // the other five fields keep 0 by way of the reflective path.
        if (mask0 == -128) {
            // All parameters present, call the constructor directly.
            return LastPageBookInfoModel(
                bookId = bookId as Int,
                status = status as Int,
                chapterCount = chapterCount as Int,
                wordCount = wordCount as Int,
                authorId = authorId as Int,
                showFollow = showFollow as Int,
                followStatus = followStatus as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<LastPageBookInfoModel> = this.constructorRef ?:
            LastPageBookInfoModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // newInstance receives the seven values, mask0 and null for the marker; the eight int
            // types in the lookup above are the seven properties plus the mask.
            return localConstructor.newInstance(
                bookId,
                status,
                chapterCount,
                wordCount,
                authorId,
                showFollow,
                followStatus,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LastPageBookInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, even when its value equals the default 0, so the output always has
        // all seven.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("chapter_count")
        intAdapter.toJson(writer, value_.chapterCount)
        writer.name("word_count")
        intAdapter.toJson(writer, value_.wordCount)
        writer.name("author_id")
        intAdapter.toJson(writer, value_.authorId)
        writer.name("show_follow")
        intAdapter.toJson(writer, value_.showFollow)
        writer.name("follow_status")
        intAdapter.toJson(writer, value_.followStatus)
        writer.endObject()
    }
}
