/*
 * Reads and writes ChapterDownloadModel, a chapter entry of six ints, four strings and one float.
 * fromJson reads each known key into a local and marks it by clearing one bit of mask0. After the
 * object closes, it calls the constructor directly when all eleven keys were present, and
 * otherwise a cached reflective constructor that fills in defaults. This adapter is also what
 * ChapterDownloadListModel's list adapter uses for each element. toJson writes every key in
 * declaration order.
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
 * Maps ChapterDownloadModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class ChapterDownloadModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChapterDownloadModel>() {
    /**
     * Index n is branch n in fromJson and bit 1 shl n in mask0, from chapter_num at 0x1 to
     * chapter_id at 0x400.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chapter_num", "chapter_title", "chapter_code_desc", "count", "discount", "discount_relief", "if_discount_price", "origin_price", "real_price", "discount_relief_zh", "chapter_id")

    /**
     * Shared by the six Int properties: chapterNum, count, ifDiscountPrice, originPrice, realPrice
     * and chapterId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "chapterNum")

    /**
     * Serves the four String properties. All are non-nullable, so an explicit null for any of them
     * throws.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "chapterTitle")

    /**
     * Only discount uses this. A JSON number such as 0.85 is read as 0.85f, and a JSON null
     * throws.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
        "discount")

    /**
     * Stored on the first read that lacks a key and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterDownloadModel>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ChapterDownloadModel").append(')') }

    override fun fromJson(reader: JsonReader): ChapterDownloadModel {
        var chapterNum: Int? = 0
        var chapterTitle: String? = null
        var chapterCodeDesc: String? = null
        var count: Int? = 0
        // discount starts at 0f for the same reason the ints start at 0: newInstance unboxes it
        // into a float parameter, where null would fail.
        var discount: Float? = 0f
        // String locals may stay null. Any still-set bit makes the constructor use "" instead of
        // the null.
        var discountRelief: String? = null
        var ifDiscountPrice: Int? = 0
        var originPrice: Int? = 0
        var realPrice: Int? = 0
        var discountReliefZH: String? = null
        var chapterId: Int? = 0
        // Each of the eleven keys owns one bit, and a bit still set after the loop selects that
        // property's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    chapterNum = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chapterNum", "chapter_num", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    chapterTitle = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chapterTitle", "chapter_title", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    chapterCodeDesc = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chapterCodeDesc", "chapter_code_desc", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    count = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("count", "count", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // The value is stored as a Float, boxed until the constructor call.
                    discount = floatAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("discount", "discount", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    discountRelief = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("discountRelief", "discount_relief", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    ifDiscountPrice = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("ifDiscountPrice", "if_discount_price", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    originPrice = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("originPrice", "origin_price", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    realPrice = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("realPrice", "real_price", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    // The type is not nullable, so a null discount_relief_zh throws instead of
                    // becoming "".
                    discountReliefZH = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("discountReliefZH", "discount_relief_zh", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    chapterId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chapterId", "chapter_id", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown name is not consumed by selectName, so skipName reads it and
                    // skipValue drops the value with any nesting.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Eleven cleared bits turn -1 into -2048, that is -(2^11).
        if (mask0 == -2048) {
            // All parameters present, call the constructor directly.
            return ChapterDownloadModel(
                chapterNum = chapterNum as Int,
                chapterTitle = chapterTitle as String,
                chapterCodeDesc = chapterCodeDesc as String,
                count = count as Int,
                discount = discount as Float,
                discountRelief = discountRelief as String,
                ifDiscountPrice = ifDiscountPrice as Int,
                originPrice = originPrice as Int,
                realPrice = realPrice as Int,
                discountReliefZH = discountReliefZH as String,
                chapterId = chapterId as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<ChapterDownloadModel> = this.constructorRef ?:
            ChapterDownloadModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Float::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // Example: an object with only real_price and chapter_id gives mask0 = -1 and not
            // 0x100 and not 0x400 = -1281. Those two values are kept, the other ints and discount
            // become 0, and the strings become "". The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                chapterNum,
                chapterTitle,
                chapterCodeDesc,
                count,
                discount,
                discountRelief,
                ifDiscountPrice,
                originPrice,
                realPrice,
                discountReliefZH,
                chapterId,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all eleven keys every time, including the default values of properties that were
     * absent when read.
     */
    override fun toJson(writer: JsonWriter, value_: ChapterDownloadModel?) {
        // Null is refused rather than written. A nullable caller needs the wrapper named in the
        // message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapter_num")
        intAdapter.toJson(writer, value_.chapterNum)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value_.chapterTitle)
        writer.name("chapter_code_desc")
        stringAdapter.toJson(writer, value_.chapterCodeDesc)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("discount")
        floatAdapter.toJson(writer, value_.discount)
        writer.name("discount_relief")
        stringAdapter.toJson(writer, value_.discountRelief)
        writer.name("if_discount_price")
        intAdapter.toJson(writer, value_.ifDiscountPrice)
        writer.name("origin_price")
        intAdapter.toJson(writer, value_.originPrice)
        writer.name("real_price")
        intAdapter.toJson(writer, value_.realPrice)
        writer.name("discount_relief_zh")
        stringAdapter.toJson(writer, value_.discountReliefZH)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.chapterId)
        writer.endObject()
    }
}
