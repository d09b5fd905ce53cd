/*
 * Reads and writes PurchaseDetailModel, delegating each value to a Moshi adapter for its type.
 * fromJson collects the six values in local variables and records in mask0 which keys were
 * present. When all six were seen it calls the constructor directly. Otherwise it calls Kotlin's
 * synthetic defaults constructor through reflection, so missing properties take their declared
 * defaults; that constructor is looked up once and cached in constructorRef. toJson writes all six
 * keys in order.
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
 * Maps PurchaseDetailModel to a JSON object by the keys its properties name. A missing key keeps
 * the property's default; an explicit null for a non-null property throws.
 */
public class PurchaseDetailModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PurchaseDetailModel>() {
    /**
     * Index order here sets the bit each key clears in mask0: product_name is bit 0x1, coin 0x2,
     * and so on up to create_time at 0x20.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_name", "coin", "premium", "price", "currency", "create_time")

    /**
     * One adapter per type is shared by every property of that type, so stringAdapter serves both
     * productName and currency.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "productName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "coin")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
        "price")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "createTime")

    @Volatile
    private var constructorRef: Constructor<PurchaseDetailModel>? = null

    /**
     * 41 is the exact length of the result: 21 characters of "GeneratedJsonAdapter(", 19 of the
     * class name and the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PurchaseDetailModel").append(')') }

    override fun fromJson(reader: JsonReader): PurchaseDetailModel {
        // These are placeholders; a value stays here only when its key was absent, and the
        // defaults constructor then ignores it because that key's bit is still set. The Int, Float
        // and Long locals start at zero rather than null because newInstance rejects null for a
        // primitive parameter.
        var productName: String? = null
        var coin: Int? = 0
        var premium: Int? = 0
        var price: Float? = 0f
        var currency: String? = null
        var createTime: Long? = 0L
        // Every bit starts set, meaning "use the default", and each key read clears its own bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails with a JsonDataException, as it does for every
                    // key here, so null never reaches a non-null property.
                    productName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("productName", "product_name", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    coin = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("coin", "coin", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    premium = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("premium", "premium", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    price = floatAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("price", "price", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    currency = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("currency", "currency", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    createTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("createTime", "create_time", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With six keys, clearing bits 0 to 5 leaves -1 minus 63, which is -64, and every local
        // has then been assigned. If coin was missing, its bit 0x2 stays set, mask0 is -62 and the
        // reflective path runs.
        if (mask0 == -64) {
            // All parameters present, call the constructor directly.
            return PurchaseDetailModel(
                productName = productName as String,
                coin = coin as Int,
                premium = premium as Int,
                price = price as Float,
                currency = currency as String,
                createTime = createTime as Long
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<PurchaseDetailModel> = this.constructorRef ?:
            PurchaseDetailModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Float::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The arguments are the six properties, then mask0, which tells the constructor which
            // defaults to apply, then a null DefaultConstructorMarker. Their order must match the
            // getDeclaredConstructor lookup above.
            return localConstructor.newInstance(
                productName,
                coin,
                premium,
                price,
                currency,
                createTime,
                mask0,
                null
            )
        }
    }

    /**
     * A null model throws, so a nullable value has to go through nullSafe() before reaching this
     * method.
     */
    override fun toJson(writer: JsonWriter, value_: PurchaseDetailModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_name")
        stringAdapter.toJson(writer, value_.productName)
        writer.name("coin")
        intAdapter.toJson(writer, value_.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value_.premium)
        writer.name("price")
        floatAdapter.toJson(writer, value_.price)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("create_time")
        longAdapter.toJson(writer, value_.createTime)
        writer.endObject()
    }
}
