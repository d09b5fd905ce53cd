/*
 * Converts between a discount JSON object and DiscountInfoModel in both directions. fromJson
 * matches keys in any order against options and decodes each value with an Int, String or Long
 * adapter taken from the Moshi instance. It records every key it saw by clearing a bit in a mask.
 * The mask then picks either the plain constructor or a defaults constructor found by reflection
 * and cached in constructorRef. toJson writes all five keys in one fixed order.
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
 * Maps DiscountInfoModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class DiscountInfoModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DiscountInfoModel>() {
    /**
     * A name's position here is its case number in fromJson and its mask bit, so inserting a name
     * shifts both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "discount", "status", "title", "end_time")

    /**
     * One adapter serves type, discount and status; the last argument only names a property in
     * Moshi's error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "endTime")

    /**
     * This is set on the first read that misses a key and reused after that; if two threads both
     * look it up, either constructor works.
     */
    @Volatile
    private var constructorRef: Constructor<DiscountInfoModel>? = null

    /**
     * The capacity 39 is the exact length of the returned text: 21 for the prefix, 17 for the
     * class name and 1 for the bracket.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("DiscountInfoModel").append(')') }

    override fun fromJson(reader: JsonReader): DiscountInfoModel {
        // Number locals start at 0, not null, because newInstance must unbox them into primitive
        // parameters even when their key is absent.
        var type: Int? = 0
        var discount: Int? = 0
        var status: Int? = 0
        var title: String? = null
        var endTime: Long? = 0L
        // All bits start set. Each case clears its own bit, and any bit still set tells the
        // defaults constructor to keep that property's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    discount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("discount", "discount", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    status = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    title = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("endTime", "end_time", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing the low five bits of -1 gives -32. For JSON with only type and title, mask0
        // becomes -1 & ~0x1 & ~0x8 = -10, so the else branch runs and discount, status and endTime
        // keep their defaults.
        if (mask0 == -32) {
            // All parameters present, call the constructor directly.
            return DiscountInfoModel(
                type = type!!,
                discount = discount!!,
                status = status!!,
                title = title as String,
                endTime = endTime!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<DiscountInfoModel> = this.constructorRef ?:
            DiscountInfoModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // Arguments must follow the order given to getDeclaredConstructor. The constructor
            // ignores the values passed for absent keys, and the trailing null fills the
            // DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                type,
                discount,
                status,
                title,
                endTime,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DiscountInfoModel?) {
        // A null model throws rather than writing JSON null; nullSafe() wraps the adapter when
        // null must be written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("discount")
        intAdapter.toJson(writer, value_.discount)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("end_time")
        longAdapter.toJson(writer, value_.endTime)
        writer.endObject()
    }
}
