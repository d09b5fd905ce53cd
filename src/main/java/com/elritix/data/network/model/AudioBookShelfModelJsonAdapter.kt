/*
 * Converts the book-shelf entry AudioBookShelfModel to and from a JSON object, mapping 21 JSON
 * keys one to one onto its properties. fromJson reads the object key by key and matches each name
 * against options. It reads the value through a delegate adapter shared by all properties of that
 * type, and clears one bit of mask0 for each key seen. When every key arrived it calls the normal
 * constructor; otherwise it passes mask0 to Kotlin's defaults constructor, looked up once by
 * reflection and cached in constructorRef, so absent properties take their declared defaults.
 * toJson writes the same 21 keys back in the same fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * The Moshi instance is used only here, to fetch the delegate adapters once. After that the
 * adapter's only changing state is the cached constructor.
 */
public class AudioBookShelfModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AudioBookShelfModel>() {
    /**
     * selectName returns a key's position in this list, and that position is both the when branch
     * in fromJson and the bit it clears in mask0 (index n clears 1 shl n). Inserting or reordering
     * a name here shifts every later branch and bit. A name not in the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("badge_color", "badge_text",
        "book_chapters", "book_cover", "book_score", "book_status", "book_update", "isGive",
        "last_chapter_id", "last_chapter_title", "name", "order", "order_file", "section_id",
        "tid", "top", "total_pv", "last_chapter_code", "read_chapter_code", "class_name",
        "subclass_name")

    /**
     * One delegate serves every property of its type: this one reads and writes all seven string
     * properties, and intAdapter serves all eleven Int properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "badgeColor")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "bookChapters")

    /**
     * This is the only delegate whose result is stored without a null check, so book_cover may
     * hold JSON null while every other key must carry a value.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "bookUpdate")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
        "order")

    @Volatile
    private var constructorRef: Constructor<AudioBookShelfModel>? = null

    /**
     * The capacity of 41 is the exact length of the result: 21 characters for the prefix with its
     * opening parenthesis, 19 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AudioBookShelfModel").append(')') }

    override fun fromJson(reader: JsonReader): AudioBookShelfModel {
        var badgeColor: String? = null
        var badgeText: String? = null
        // Primitive-typed properties start at 0 rather than null because the reflective call
        // passes every variable, and a null in a primitive slot of newInstance would fail. The
        // value in a slot that was never read is ignored, since that property's mask bit stays
        // set.
        var bookChapters: Int? = 0
        var cover: ImageModel? = null
        var bookScore: Int? = 0
        var bookStatus: Int? = 0
        var bookUpdate: Long? = 0L
        var isGive: Int? = 0
        var lastChapterId: Int? = 0
        var lastChapterTitle: String? = null
        var bookName: String? = null
        var order: Double? = 0.0
        var orderFile: Int? = 0
        var sectionId: Int? = 0
        var tId: Int? = 0
        var top: Int? = 0
        var totalPv: String? = null
        var lastChapterCode: Int? = 0
        var readChapterCode: Int? = 0
        var className: String? = null
        var subclassName: String? = null
        // -1 has all 32 bits set. Each key read clears its own bit, so any bit still set after the
        // loop marks a property absent from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // JSON null for a non-nullable property throws through Util.unexpectedNull,
                    // which names both the property and the JSON key, instead of storing null.
                    badgeColor = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("badgeColor", "badge_color", reader)

                    // If the same key appears twice, the later value overwrites the earlier one
                    // and the bit, already clear, stays clear.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    badgeText = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("badgeText", "badge_text", reader)

                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    bookChapters = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("bookChapters", "book_chapters", reader)

                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    // An explicit null is kept and still clears bit 3, so a null cover replaces
                    // the property's default instead of falling back to it.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    bookScore = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("bookScore", "book_score", reader)

                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    bookStatus = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("bookStatus", "book_status", reader)

                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    bookUpdate = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("bookUpdate", "book_update", reader)

                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    isGive = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isGive", "isGive", reader)

                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    lastChapterId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("lastChapterId", "last_chapter_id", reader)

                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("lastChapterTitle", "last_chapter_title", reader)

                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("bookName", "name", reader)

                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    order = doubleAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("order", "order", reader)

                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    orderFile = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("orderFile", "order_file", reader)

                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("sectionId", "section_id", reader)

                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    tId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("tId", "tid", reader)

                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    top = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("top", "top", reader)

                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    totalPv = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("totalPv", "total_pv", reader)

                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    lastChapterCode = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("lastChapterCode", "last_chapter_code", reader)

                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    readChapterCode = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("readChapterCode", "read_chapter_code", reader)

                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    className = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("className", "class_name", reader)

                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    subclassName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("subclassName", "subclass_name", reader)

                    mask0 = mask0 and 0x100000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2097152 is -1 with bits 0 to 20 cleared, meaning all 21 keys were read and the casts
        // below cannot fail. If only badge_color were absent, mask0 would be -2097151 and the else
        // branch would run.
        if (mask0 == -2097152) {
            // All parameters present, call the constructor directly.
            return AudioBookShelfModel(
                badgeColor = badgeColor as String,
                badgeText = badgeText as String,
                bookChapters = bookChapters!!,
                cover = cover,
                bookScore = bookScore!!,
                bookStatus = bookStatus!!,
                bookUpdate = bookUpdate!!,
                isGive = isGive!!,
                lastChapterId = lastChapterId!!,
                lastChapterTitle = lastChapterTitle as String,
                bookName = bookName as String,
                order = order!!,
                orderFile = orderFile!!,
                sectionId = sectionId!!,
                tId = tId!!,
                top = top!!,
                totalPv = totalPv as String,
                lastChapterCode = lastChapterCode!!,
                readChapterCode = readChapterCode!!,
                className = className as String,
                subclassName = subclassName as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<AudioBookShelfModel> = this.constructorRef ?:
            AudioBookShelfModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, ImageModel::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // Caching means only the first incomplete object pays for getDeclaredConstructor.
                // The lookup throws NoSuchMethodException if the type list above stops matching
                // the model's parameters in order, followed by the Int mask and the marker.
                this.constructorRef = it
            }
            // Each set bit in mask0 tells the defaults constructor to ignore the passed argument
            // and use that parameter's declared default. The trailing null fills the
            // DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                badgeColor,
                badgeText,
                bookChapters,
                cover,
                bookScore,
                bookStatus,
                bookUpdate,
                isGive,
                lastChapterId,
                lastChapterTitle,
                bookName,
                order,
                orderFile,
                sectionId,
                tId,
                top,
                totalPv,
                lastChapterCode,
                readChapterCode,
                className,
                subclassName,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property under the key and through the delegate that fromJson uses to read it,
     * so the key set matches the options list.
     */
    override fun toJson(writer: JsonWriter, value: AudioBookShelfModel?) {
        // A null top-level value is rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("badge_color")
        stringAdapter.toJson(writer, value.badgeColor)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value.badgeText)
        writer.name("book_chapters")
        intAdapter.toJson(writer, value.bookChapters)
        writer.name("book_cover")
        // Only cover goes through the nullable delegate, matching the read side, where it is the
        // one property stored without a null check.
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("book_score")
        intAdapter.toJson(writer, value.bookScore)
        writer.name("book_status")
        intAdapter.toJson(writer, value.bookStatus)
        writer.name("book_update")
        longAdapter.toJson(writer, value.bookUpdate)
        writer.name("isGive")
        intAdapter.toJson(writer, value.isGive)
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value.lastChapterId)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value.lastChapterTitle)
        writer.name("name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("order")
        doubleAdapter.toJson(writer, value.order)
        writer.name("order_file")
        intAdapter.toJson(writer, value.orderFile)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("tid")
        intAdapter.toJson(writer, value.tId)
        writer.name("top")
        intAdapter.toJson(writer, value.top)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value.totalPv)
        writer.name("last_chapter_code")
        intAdapter.toJson(writer, value.lastChapterCode)
        writer.name("read_chapter_code")
        intAdapter.toJson(writer, value.readChapterCode)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)
        writer.endObject()
    }
}
