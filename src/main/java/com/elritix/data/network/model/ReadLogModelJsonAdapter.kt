/*
 * Converts between a JSON object and ReadLogModel, reading its five keys in any order and writing
 * them back in one fixed order. fromJson decodes each known key with a shared Int or Long adapter
 * and clears that key's bit in a mask. It then builds the model directly when all five keys came,
 * or otherwise through the reflected Kotlin defaults constructor cached in constructorRef. toJson
 * writes each property back through the same two adapters.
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
 * Maps ReadLogModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class ReadLogModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReadLogModel>() {
    /**
     * Positions here drive the when branches and mask bits: book_id is 0 and bit 0x1, and
     * read_time is 4 and bit 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "chapter_id", "chapter_index", "position", "read_time")

    /**
     * Serves all four Int properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "bookId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "readTime")

    /**
     * Caches the reflected defaults constructor; Volatile lets a value stored by one thread be
     * seen by the others.
     */
    @Volatile
    private var constructorRef: Constructor<ReadLogModel>? = null

    /**
     * 34 is the exact length: 21 for "GeneratedJsonAdapter(", 12 for "ReadLogModel" and 1 for ")".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ReadLogModel").append(')') }

    /**
     * Every local starts at 0 because every property is a primitive and the reflective path cannot
     * pass null into a primitive parameter; zeros for missing keys are replaced by defaults there.
     */
    override fun fromJson(reader: JsonReader): ReadLogModel {
        var bookId: Int? = 0
        var chapterId: Int? = 0
        var chapterIndex: Int? = 0
        var position: Int? = 0
        var readTime: Long? = 0L
        // Bit i stays set as long as key i has not been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    chapterId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chapterId", "chapter_id", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    chapterIndex = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chapterIndex", "chapter_index", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    position = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("position", "position", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    readTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("readTime", "read_time", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value too leaves the reader on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with its low five bits cleared, so it holds only when all five keys were read;
        // a body with just book_id and position leaves mask0 at -10 and takes the else branch.
        if (mask0 == -32) {
            // All parameters present, call the constructor directly.
            return ReadLogModel(
                bookId = bookId as Int,
                chapterId = chapterId as Int,
                chapterIndex = chapterIndex as Int,
                position = position as Int,
                readTime = readTime as Long
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<ReadLogModel> = this.constructorRef ?:
            ReadLogModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // Caches the constructor whose parameters are the five property types, the Int
                // mask and the marker, in that order.
                this.constructorRef = it
            }
            // mask0 marks which of the five arguments get replaced with defaults, and the null
            // fills the marker slot.
            return localConstructor.newInstance(
                bookId,
                chapterId,
                chapterIndex,
                position,
                readTime,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all five keys, zeros included, in options order; a null model throws rather than
     * writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ReadLogModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.chapterId)
        writer.name("chapter_index")
        intAdapter.toJson(writer, value_.chapterIndex)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.name("read_time")
        longAdapter.toJson(writer, value_.readTime)
        writer.endObject()
    }
}
