/*
 * Converts between a JSON object and BookSubscriptionModel with Moshi. fromJson walks the object's
 * keys, keeps each decoded value in a local, and clears one mask bit per key seen. Afterwards the
 * mask picks between the plain constructor, when all eleven keys arrived, and the Kotlin defaults
 * constructor, which reflection finds once and the adapter caches. toJson writes all eleven keys
 * in one fixed order with the same six value adapters.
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
 * Maps BookSubscriptionModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class BookSubscriptionModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BookSubscriptionModel>() {
    /**
     * Order matters: index 0 ("book_ids") to 10 ("description") matches the when branches and the
     * mask bits 0x1 to 0x400.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_ids", "whole_subscribed", "chapter_ids", "start_time", "end_time", "title", "enabled", "product_id", "price", "currency", "description")

    /**
     * Built with the boxed Int type because a List type argument cannot be primitive.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
        "bookIds")

    /**
     * Serves both whole_subscribed and enabled.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "wholeSubscribed")

    /**
     * Reads chapter_ids as a JSON array into a primitive IntArray, apart from the boxed List used
     * for book_ids.
     */
    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java, emptySet(),
        "chapterIds")

    /**
     * Shared by start_time and end_time.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "startTime")

    /**
     * Shared by title, currency and description.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * Shared by product_id and price.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "productId")

    @Volatile
    private var constructorRef: Constructor<BookSubscriptionModel>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("BookSubscriptionModel").append(')') }

    override fun fromJson(reader: JsonReader): BookSubscriptionModel {
        // Object-typed locals start null, while Boolean, Long and Int locals start at false or 0.
        // The latter reach primitive parameters of the defaults constructor even when their key is
        // absent, and reflection cannot unbox null. Either way, the mask makes the constructor
        // discard these placeholders for the model's defaults, such as emptyList() and
        // IntArray(0).
        var bookIds: List<Int>? = null
        var wholeSubscribed: Boolean? = false
        var chapterIds: IntArray? = null
        var startTime: Long? = 0L
        var endTime: Long? = 0L
        var title: String? = null
        var enabled: Boolean? = false
        var productId: Int? = 0
        var price: Int? = 0
        var currency: String? = null
        var description: String? = null
        // Bit n set means the nth key has not been read. Reading only book_ids and price clears
        // 0x1 and 0x100, leaving -1 - 1 - 256 = -258, so the other nine properties take defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that appears twice is read again; the later value wins, and the bit
                    // stays cleared.
                    bookIds = listOfIntAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("bookIds", "book_ids", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    wholeSubscribed = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("wholeSubscribed", "whole_subscribed", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    chapterIds = intArrayAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chapterIds", "chapter_ids", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    startTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("startTime", "start_time", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("endTime", "end_time", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    title = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    enabled = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("enabled", "enabled", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    productId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("productId", "product_id", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    price = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("price", "price", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    currency = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("currency", "currency", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    description = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2048 is -1 with the eleven low bits 0x7FF cleared. It is reached only when every key
        // was read, so none of the casts below meets null.
        if (mask0 == -2048) {
            // All parameters present, call the constructor directly.
            return BookSubscriptionModel(
                bookIds = bookIds as List<Int>,
                wholeSubscribed = wholeSubscribed as Boolean,
                chapterIds = chapterIds as IntArray,
                startTime = startTime as Long,
                endTime = endTime as Long,
                title = title as String,
                enabled = enabled as Boolean,
                productId = productId as Int,
                price = price as Int,
                currency = currency as String,
                description = description as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<BookSubscriptionModel> = this.constructorRef ?:
            BookSubscriptionModel::class.java.getDeclaredConstructor(List::class.java, Boolean::class.javaPrimitiveType, IntArray::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The lookup above lists the eleven property types, one Int for the mask and the
            // DefaultConstructorMarker; the arguments here follow that order, and the trailing
            // null fills the marker slot.
            return localConstructor.newInstance(
                bookIds,
                wholeSubscribed,
                chapterIds,
                startTime,
                endTime,
                title,
                enabled,
                productId,
                price,
                currency,
                description,
                mask0,
                null
            )
        }
    }

    /**
     * Null models throw instead of becoming JSON null. Both collections are written through their
     * adapters, so an empty bookIds or chapterIds still appears as [].
     */
    override fun toJson(writer: JsonWriter, value_: BookSubscriptionModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_ids")
        listOfIntAdapter.toJson(writer, value_.bookIds)
        writer.name("whole_subscribed")
        booleanAdapter.toJson(writer, value_.wholeSubscribed)
        writer.name("chapter_ids")
        intArrayAdapter.toJson(writer, value_.chapterIds)
        writer.name("start_time")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("product_id")
        intAdapter.toJson(writer, value_.productId)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
