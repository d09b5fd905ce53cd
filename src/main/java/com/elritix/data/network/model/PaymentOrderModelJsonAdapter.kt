/*
 * Reads and writes PaymentOrderModel by hand with JsonReader and JsonWriter primitives, without
 * delegate adapters. fromJson starts from an all-default model and replaces one property per
 * matched key through copy. toJson writes all eleven keys in declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Maps PaymentOrderModel to a JSON object by the keys its properties name. A missing or unknown key
 * keeps the property's default.
 */
class PaymentOrderModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentOrderModel>() {
    /**
     * Each name's position is the case index used in fromJson, so "paypal_url" at 10 maps to
     * paypalUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "sku_id", "coin", "premium", "price", "create_time", "status", "status_desc", "expiry_time",
        "channel", "paypal_url"
    )

    override fun fromJson(reader: JsonReader): PaymentOrderModel {
        // Starting from defaults is what lets absent keys keep their defaults; with a repeated
        // key, the last value wins.
        var model = PaymentOrderModel()
        reader.beginObject()
        while (reader.hasNext()) {
            model = when (reader.selectName(options)) {
                // These typed reads throw on a JSON null or on a mismatched type rather than
                // keeping the default.
                0 -> model.copy(id = reader.nextString())
                1 -> model.copy(skuId = reader.nextString())
                2 -> model.copy(coin = reader.nextInt())
                3 -> model.copy(premium = reader.nextInt())
                4 -> model.copy(price = reader.nextDouble())
                5 -> model.copy(createTime = reader.nextLong())
                6 -> model.copy(status = reader.nextInt())
                7 -> model.copy(statusDesc = reader.nextString())
                8 -> model.copy(expiryTime = reader.nextLong())
                9 -> model.copy(channel = reader.nextString())
                10 -> model.copy(paypalUrl = reader.nextString())
                else -> {
                    // The unmatched name has to be consumed before its value can be skipped.
                    reader.skipName()
                    reader.skipValue()
                    model
                }
            }
        }
        reader.endObject()
        return model
    }

    override fun toJson(writer: JsonWriter, value_: PaymentOrderModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id").value(value_.id)
        writer.name("sku_id").value(value_.skuId)
        // Int properties are widened to Long because JsonWriter takes integral numbers as long.
        writer.name("coin").value(value_.coin.toLong())
        writer.name("premium").value(value_.premium.toLong())
        // Moshi's JsonWriter rejects a NaN or infinite price unless the writer is lenient.
        writer.name("price").value(value_.price)
        writer.name("create_time").value(value_.createTime)
        writer.name("status").value(value_.status.toLong())
        writer.name("status_desc").value(value_.statusDesc)
        writer.name("expiry_time").value(value_.expiryTime)
        writer.name("channel").value(value_.channel)
        writer.name("paypal_url").value(value_.paypalUrl)
        writer.endObject()
    }
}
