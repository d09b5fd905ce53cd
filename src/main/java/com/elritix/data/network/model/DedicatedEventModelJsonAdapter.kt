/*
 * Reads and writes DedicatedEventModel as a JSON object with three integer keys. fromJson walks
 * the object once, stores each recognized value in a local and clears that key's bit in mask0.
 * After endObject the mask decides between the plain constructor and a reflective constructor that
 * is looked up once and kept in constructorRef. toJson writes all three keys in a fixed order
 * through the one shared intAdapter.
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
 * Maps DedicatedEventModel to a JSON object by the keys its properties name. A missing key keeps the
 * property's default; an explicit null for a non-null property throws.
 */
public class DedicatedEventModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DedicatedEventModel>() {
    /**
     * selectName returns a key's position in this list, so the branches 0, 1 and 2 in fromJson and
     * their bits 0x1, 0x2 and 0x4 must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total_recharge", "balance", "remaining_coupons")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "totalRecharge")

    /**
     * Filled by the first fromJson call that needs defaults; two threads racing may both look it
     * up, and each stores the same declared constructor.
     */
    @Volatile
    private var constructorRef: Constructor<DedicatedEventModel>? = null

    /**
     * Capacity 41 is the exact length of the result: 21 characters of prefix, 19 of the class name
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DedicatedEventModel").append(')') }

    override fun fromJson(reader: JsonReader): DedicatedEventModel {
        // The Int locals start at 0, not null, so that the values passed for absent keys fit the
        // primitive int parameters of the reflective constructor.
        var totalRecharge: Int? = 0
        var balance: Int? = 0
        var remainingCoupons: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    totalRecharge = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("totalRecharge", "total_recharge", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    balance = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("balance", "balance", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    remainingCoupons = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("remainingCoupons", "remaining_coupons", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0x1, 0x2 and 0x4 cleared, so all three keys were read; a repeated key
        // only clears its bit again. With only balance present, mask0 is -3, and its set bits 0x1
        // and 0x4 make the constructor use the defaults for totalRecharge and remainingCoupons.
        if (mask0 == -8) {
            // All parameters present, call the constructor directly.
            return DedicatedEventModel(
                totalRecharge = totalRecharge as Int,
                balance = balance as Int,
                remainingCoupons = remainingCoupons as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<DedicatedEventModel> = this.constructorRef ?:
            DedicatedEventModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                totalRecharge,
                balance,
                remainingCoupons,
                mask0,
                null
            )
        }
    }

    /**
     * A null model throws here; a model that holds only defaults still writes all three keys.
     */
    override fun toJson(writer: JsonWriter, value_: DedicatedEventModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_recharge")
        intAdapter.toJson(writer, value_.totalRecharge)
        writer.name("balance")
        intAdapter.toJson(writer, value_.balance)
        writer.name("remaining_coupons")
        intAdapter.toJson(writer, value_.remainingCoupons)
        writer.endObject()
    }
}
