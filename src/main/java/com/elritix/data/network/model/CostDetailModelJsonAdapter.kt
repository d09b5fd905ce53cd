/*
 * Reads and writes the six keys of CostDetailModel through Int, String and Long adapters taken
 * from Moshi once at construction. fromJson clears a mask bit for each key it meets. If all six
 * keys were present it uses the plain constructor. Otherwise it uses Kotlin's defaults
 * constructor, looked up once and cached in constructorRef, which puts the declared default in
 * each property whose bit is still set.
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
 * Maps CostDetailModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class CostDetailModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CostDetailModel>() {
    /**
     * The when branches use each key's position in this list, 0 to 5, and selectName returns -1
     * for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "batch_id", "chapter_title", "coin", "premium", "cost_time")

    /**
     * This one instance reads book_id, batch_id, coin and premium; the name passed is only the
     * first of these.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "bookId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "chapterTitle")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "costTime")

    @Volatile
    private var constructorRef: Constructor<CostDetailModel>? = null

    /**
     * 37 is 21 characters of prefix and opening parenthesis, 15 of model name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CostDetailModel").append(')') }

    override fun fromJson(reader: JsonReader): CostDetailModel {
        var bookId: Int? = 0
        var batchId: Int? = 0
        var chapterTitle: String? = null
        var coin: Int? = 0
        var premium: Int? = 0
        var costTime: Long? = 0L
        // Bit n is the key at position n of options. An object holding only chapter_title and
        // cost_time clears bits 2 and 5, so the mask is -1 - 4 - 32 = -37, and bookId, batchId,
        // coin and premium take 0.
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
                    // Like every Int here, a JSON null for batch_id throws instead of falling back
                    // to 0.
                    batchId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("batchId", "batch_id", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    chapterTitle = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chapterTitle", "chapter_title", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    coin = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("coin", "coin", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    premium = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("premium", "premium", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    costTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("costTime", "cost_time", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, or the value would be read as
                    // the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with its six low bits cleared, so all six keys were read.
        if (mask0 == -64) {
            // All parameters present, call the constructor directly.
            return CostDetailModel(
                bookId = bookId as Int,
                batchId = batchId as Int,
                chapterTitle = chapterTitle as String,
                coin = coin as Int,
                premium = premium as Int,
                costTime = costTime as Long
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<CostDetailModel> = this.constructorRef ?:
            CostDetailModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The arguments are the six values in declared order, then the mask, then null for the
            // marker parameter; if the order differs from the lookup above, the values land in the
            // wrong properties or the reflective call throws.
            return localConstructor.newInstance(
                bookId,
                batchId,
                chapterTitle,
                coin,
                premium,
                costTime,
                mask0,
                null
            )
        }
    }

    /**
     * All six keys are written even when they equal their defaults.
     */
    override fun toJson(writer: JsonWriter, value_: CostDetailModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("batch_id")
        intAdapter.toJson(writer, value_.batchId)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value_.chapterTitle)
        writer.name("coin")
        intAdapter.toJson(writer, value_.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value_.premium)
        writer.name("cost_time")
        longAdapter.toJson(writer, value_.costTime)
        writer.endObject()
    }
}
