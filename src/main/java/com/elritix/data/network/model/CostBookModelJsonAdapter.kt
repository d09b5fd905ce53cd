/*
 * Reads and writes the nine keys of CostBookModel with three adapters taken from Moshi once at
 * construction. One Int adapter serves the six Int properties, one String adapter serves the name
 * and the cover, and one Long adapter serves unlock_time. fromJson clears a mask bit for each key
 * it meets. When all nine keys were present it calls the plain constructor. Otherwise it calls
 * Kotlin's defaults constructor, cached in constructorRef after the first reflective lookup, which
 * fills in the missing keys.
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
 * Maps CostBookModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class CostBookModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CostBookModel>() {
    /**
     * selectName returns 0 for book_id through 8 for unlock_time and -1 for any other key, and the
     * when branches depend on these positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "book_name", "book_cover", "book_type", "whole", "chapter_count", "coin", "premium", "unlock_time")

    /**
     * The name passed here is only the first property this adapter serves; the same instance also
     * reads book_type, whole, chapter_count, coin and premium.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "bookId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "bookName")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "unlockTime")

    /**
     * Caches the defaults constructor; being volatile, a stored value is seen by other threads,
     * and two threads that look it up together get equal constructors.
     */
    @Volatile
    private var constructorRef: Constructor<CostBookModel>? = null

    /**
     * 35 is 21 characters of prefix and opening parenthesis, plus 13 of model name, plus 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CostBookModel").append(')') }

    override fun fromJson(reader: JsonReader): CostBookModel {
        var bookId: Int? = 0
        var bookName: String? = null
        var bookCover: String? = null
        var bookType: Int? = 0
        var whole: Int? = 0
        var chapterCount: Int? = 0
        var coin: Int? = 0
        var premium: Int? = 0
        var unlockTime: Long? = 0L
        // Bit n stands for the key at position n of options, and a set bit tells the defaults
        // constructor to use the declared default; one Int mask covers up to 32 properties, here
        // nine.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A number with a fraction or outside the Int range makes the read throw, and
                    // a JSON null throws through Util.unexpectedNull with the property, the key
                    // and the path.
                    bookId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("bookName", "book_name", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    bookCover = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("bookCover", "book_cover", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    bookType = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("bookType", "book_type", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    whole = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("whole", "whole", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    chapterCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chapterCount", "chapter_count", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    coin = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("coin", "coin", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    premium = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("premium", "premium", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    // unlock_time is read as a Long, so second counts beyond the Int range still
                    // fit.
                    unlockTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("unlockTime", "unlock_time", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader on the next name; a nested
                    // object or array under an unknown key is skipped whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with its nine low bits cleared (512 is 2 to the 9th), which happens only when
        // every key was read.
        if (mask0 == -512) {
            // All parameters present, call the constructor directly.
            return CostBookModel(
                bookId = bookId as Int,
                bookName = bookName as String,
                bookCover = bookCover as String,
                bookType = bookType as Int,
                whole = whole as Int,
                chapterCount = chapterCount as Int,
                coin = coin as Int,
                premium = premium as Int,
                unlockTime = unlockTime as Long
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<CostBookModel> = this.constructorRef ?:
            CostBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // With only book_id and book_name present, the mask is -1 with bits 0 and 1 cleared,
            // which is -4. The properties from bookCover through unlockTime therefore take their
            // declared defaults, whatever the local variables hold.
            return localConstructor.newInstance(
                bookId,
                bookName,
                bookCover,
                bookType,
                whole,
                chapterCount,
                coin,
                premium,
                unlockTime,
                mask0,
                null
            )
        }
    }

    /**
     * A null model throws instead of writing a JSON null, and every key is written, defaults
     * included.
     */
    override fun toJson(writer: JsonWriter, value_: CostBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("book_cover")
        stringAdapter.toJson(writer, value_.bookCover)
        writer.name("book_type")
        intAdapter.toJson(writer, value_.bookType)
        writer.name("whole")
        intAdapter.toJson(writer, value_.whole)
        writer.name("chapter_count")
        intAdapter.toJson(writer, value_.chapterCount)
        writer.name("coin")
        intAdapter.toJson(writer, value_.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value_.premium)
        writer.name("unlock_time")
        longAdapter.toJson(writer, value_.unlockTime)
        writer.endObject()
    }
}
