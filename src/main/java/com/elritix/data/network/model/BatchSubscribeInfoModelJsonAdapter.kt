/*
 * Reads and writes the price quote for a batch of chapters as a JSON object with eight keys.
 * fromJson matches each name against options, keeps the value in a local and clears that key's bit
 * in mask0; after the object ends it calls the constructor directly when all eight keys were read,
 * or a cached reflective constructor that fills in defaults for the keys whose bits are still set.
 * toJson writes every key in the order of options.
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
 * Maps BatchSubscribeInfoModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class BatchSubscribeInfoModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BatchSubscribeInfoModel>() {
    /**
     * Each name's position is the index selectName returns, so it fixes both the when branch and
     * the mask bit, from 0x1 for title to 0x80 for discount_text.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "chapter_count", "total_price", "discount_price", "balance", "discount", "discount_text")

    /**
     * One String adapter serves title, description and discount_text; the Int adapter below serves
     * the five integer keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "chapterCount")

    /**
     * Stored after the first lookup and reused; volatile so other threads see the stored
     * reference.
     */
    @Volatile
    private var constructorRef: Constructor<BatchSubscribeInfoModel>? = null

    /**
     * 45 is the exact length of the result: 21 for the prefix, 23 for the type name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("BatchSubscribeInfoModel").append(')') }

    override fun fromJson(reader: JsonReader): BatchSubscribeInfoModel {
        var title: String? = null
        var description: String? = null
        // Integer locals start at 0 rather than null because the reflective constructor unboxes
        // them into primitive int parameters; the value is ignored while its bit stays set.
        var chapterCount: Int? = 0
        var totalPrice: Int? = 0
        var discountPrice: Int? = 0
        var balance: Int? = 0
        var discount: Int? = 0
        var discountText: String? = null
        // Every bit starts set, meaning use the default; each is cleared only after a non-null
        // value for its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    description = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // A repeated key overwrites the earlier count; a JSON null throws instead of
                    // falling back to 0.
                    chapterCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chapterCount", "chapter_count", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    totalPrice = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("totalPrice", "total_price", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    discountPrice = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("discountPrice", "discount_price", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    balance = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("balance", "balance", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    discount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("discount", "discount", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    discountText = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("discountText", "discount_text", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0x1 to 0x80 from -1 removes 0xFF and leaves -256, so this path runs only
        // when all eight keys were read, and the casts cannot fail.
        if (mask0 == -256) {
            // All parameters present, call the constructor directly.
            return BatchSubscribeInfoModel(
                title = title as String,
                description = description as String,
                chapterCount = chapterCount as Int,
                totalPrice = totalPrice as Int,
                discountPrice = discountPrice as Int,
                balance = balance as Int,
                discount = discount as Int,
                discountText = discountText as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<BatchSubscribeInfoModel> = this.constructorRef ?:
            BatchSubscribeInfoModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // For example, a body lacking discount and discount_text leaves bits 0x40 and 0x80
            // set, so mask0 is -64 and both take their defaults, 0 and an empty string; the final
            // null fills the marker parameter.
            return localConstructor.newInstance(
                title,
                description,
                chapterCount,
                totalPrice,
                discountPrice,
                balance,
                discount,
                discountText,
                mask0,
                null
            )
        }
    }

    /**
     * All eight keys are written even when they hold their defaults, so a read of this output
     * always takes the direct constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: BatchSubscribeInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("chapter_count")
        intAdapter.toJson(writer, value_.chapterCount)
        writer.name("total_price")
        intAdapter.toJson(writer, value_.totalPrice)
        writer.name("discount_price")
        intAdapter.toJson(writer, value_.discountPrice)
        writer.name("balance")
        intAdapter.toJson(writer, value_.balance)
        writer.name("discount")
        intAdapter.toJson(writer, value_.discount)
        writer.name("discount_text")
        stringAdapter.toJson(writer, value_.discountText)
        writer.endObject()
    }
}
