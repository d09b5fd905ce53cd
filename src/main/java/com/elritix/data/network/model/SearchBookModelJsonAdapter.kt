/*
 * Reads and writes SearchBookModel through Moshi. fromJson walks the object's keys and routes each
 * one by its index in options to one of five value adapters. It records which of the fifteen
 * properties it saw as cleared bits in a local mask. Once the object closes, that mask decides
 * between the plain constructor and a cached reflective constructor that fills absent properties
 * with their defaults. toJson writes the properties back in the same key order, and the cached
 * constructor is the only state kept between calls.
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
 * Maps SearchBookModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class SearchBookModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchBookModel>() {
    /**
     * The position of a key in this list is the index selectName returns, the branch it takes in
     * fromJson and the bit it clears (index n clears bit 1 shl n). Adding or reordering keys
     * therefore means changing all three together, along with the full-mask constant and the
     * reflective constructor's parameter types.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "section_id", "book_name", "book_intro", "author_name", "subclass_name", "class_name", "book_tags", "book_status", "book_words", "last_chapter_id", "book_update", "book_cover", "book_score", "badge_text")

    /**
     * This one Int adapter is shared by all five Int properties (bookId, sectionId, status,
     * wordCount, lastChapter), just as the String adapter below serves all seven String
     * properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "bookId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "updateTime")

    /**
     * This lookup is typed nullable, and fromJson stores whatever it returns without a null check.
     * So "book_cover": null yields a null cover rather than an exception.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, emptySet(),
        "cover")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
        "score")

    @Volatile
    private var constructorRef: Constructor<SearchBookModel>? = null

    /**
     * The capacity 37 is the label's exact length: 21 characters of prefix, 15 for SearchBookModel
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SearchBookModel").append(')') }

    /**
     * beginObject requires the next token to be an object and throws otherwise. Any exception from
     * a value adapter or a null check leaves this call without returning a model, so one bad field
     * fails the whole book.
     */
    override fun fromJson(reader: JsonReader): SearchBookModel {
        // The primitive-typed locals start at a zero value instead of null because the reflective
        // path passes them to newInstance, which rejects null for an int, long or float parameter.
        // When a key is absent this starting value is ignored in favour of the property default.
        var bookId: Int? = 0
        var sectionId: Int? = 0
        var name: String? = null
        var intro: String? = null
        var authorName: String? = null
        var subcategory: String? = null
        var category: String? = null
        var tags: String? = null
        var status: Int? = 0
        var wordCount: Int? = 0
        var lastChapter: Int? = 0
        var updateTime: Long? = 0L
        var cover: ImageModel? = null
        var score: Float? = 0f
        var badge: String? = null
        // Starts with every bit set, and each key read clears its own bit. A bit still set
        // therefore means "absent, use the default", which is exactly how the defaults constructor
        // reads its mask argument.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats in the object, it is read again and the later value wins; its bit
            // is simply cleared a second time.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null property throws here with both the property name
                    // and the JSON key, plus the reader's path, so the message points at the
                    // offending spot in the payload.
                    bookId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("sectionId", "section_id", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "book_name", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("intro", "book_intro", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    authorName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("authorName", "author_name", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    subcategory = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("subcategory", "subclass_name", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    category = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("category", "class_name", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    tags = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("tags", "book_tags", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    status = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("status", "book_status", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    wordCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("wordCount", "book_words", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    lastChapter = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("lastChapter", "last_chapter_id", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    updateTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("updateTime", "book_update", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    // The bit is cleared even when the value read is null, so the model receives
                    // that explicit null, which matches the property's own default.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    score = floatAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("score", "book_score", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    badge = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("badge", "badge_text", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown key and its whole value, including any nested object or array,
                    // are consumed together; skipping only the name would leave the value as the
                    // next token and misalign the loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32768 is -1 with its low fifteen bits cleared, a state reached only when all fifteen
        // keys appeared, so every local then holds a non-null read value and the casts below hold.
        // For example, an object with only book_id and book_name gives -1 and 1.inv() and 4.inv()
        // = -6, which takes the reflective path.
        if (mask0 == -32768) {
            // All parameters present, call the constructor directly.
            return SearchBookModel(
                bookId = bookId as Int,
                sectionId = sectionId as Int,
                name = name as String,
                intro = intro as String,
                authorName = authorName as String,
                subcategory = subcategory as String,
                category = category as String,
                tags = tags as String,
                status = status as Int,
                wordCount = wordCount as Int,
                lastChapter = lastChapter as Int,
                updateTime = updateTime as Long,
                cover = cover,
                score = score as Float,
                badge = badge as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<SearchBookModel> = this.constructorRef ?:
            SearchBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, ImageModel::class.java, Float::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // The lookup runs only while the cache is empty; later partial objects reuse the
                // stored constructor.
                this.constructorRef = it
            }
            // The last two arguments are the mask and a null for the marker parameter. In the -6
            // example, bookId and name keep their read values, while sectionId, intro and the rest
            // get their defaults of 0, "" or null.
            return localConstructor.newInstance(
                bookId,
                sectionId,
                name,
                intro,
                authorName,
                subcategory,
                category,
                tags,
                status,
                wordCount,
                lastChapter,
                updateTime,
                cover,
                score,
                badge,
                mask0,
                null
            )
        }
    }

    /**
     * A null model throws at once. Wrapping this adapter with nullSafe() makes a null model write
     * a JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: SearchBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property is handed to its adapter under its key in options order, defaults
        // included, so a model built from a partial payload still has every property written.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("section_id")
        intAdapter.toJson(writer, value_.sectionId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value_.intro)
        writer.name("author_name")
        stringAdapter.toJson(writer, value_.authorName)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value_.subcategory)
        writer.name("class_name")
        stringAdapter.toJson(writer, value_.category)
        writer.name("book_tags")
        stringAdapter.toJson(writer, value_.tags)
        writer.name("book_status")
        intAdapter.toJson(writer, value_.status)
        writer.name("book_words")
        intAdapter.toJson(writer, value_.wordCount)
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value_.lastChapter)
        writer.name("book_update")
        longAdapter.toJson(writer, value_.updateTime)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.name("book_score")
        floatAdapter.toJson(writer, value_.score)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value_.badge)
        writer.endObject()
    }
}
