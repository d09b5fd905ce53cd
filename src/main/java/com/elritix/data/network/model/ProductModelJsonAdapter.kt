/*
 * Reads and writes ProductModel as one flat JSON object with sixteen fixed keys. fromJson begins
 * with the all-default model and replaces one property per recognised key through copy, so missing
 * keys keep their defaults, a repeated key keeps its last value and unknown keys are skipped.
 * toJson writes every key each time, widening the three Int properties to Long for JsonWriter.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Maps ProductModel to a JSON object by the keys its properties name. A missing or unknown key
 * keeps the property's default.
 */
class ProductModelJsonAdapter(moshi: Moshi) : JsonAdapter<ProductModel>() {
    /**
     * A key's index in this list is what selectName returns: "price" is 5, "product_type" 12 and
     * "order_type" 13, and those three are the only keys read with nextInt. Reordering this list
     * without the when branches puts values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "product_id", "sku_id", "title", "caption", "price", "currency", "micros_price", "discount",
        "introductory", "duration", "trial_duration", "product_type", "order_type", "badge", "badge_color"
    )

    override fun fromJson(reader: JsonReader): ProductModel {
        var model = ProductModel()
        reader.beginObject()
        while (reader.hasNext()) {
            model = when (reader.selectName(options)) {
                // nextString also accepts a JSON number and returns its text, while a JSON null,
                // object or array throws JsonDataException.
                0 -> model.copy(id = reader.nextString())
                1 -> model.copy(productId = reader.nextString())
                2 -> model.copy(skuId = reader.nextString())
                3 -> model.copy(title = reader.nextString())
                4 -> model.copy(caption = reader.nextString())
                // nextInt accepts an integer or a quoted integer such as "42", but throws
                // JsonDataException for 4.5 or null, so a price must arrive as a whole number.
                5 -> model.copy(price = reader.nextInt())
                6 -> model.copy(currency = reader.nextString())
                7 -> model.copy(microsPrice = reader.nextString())
                8 -> model.copy(discount = reader.nextString())
                9 -> model.copy(introductory = reader.nextString())
                10 -> model.copy(duration = reader.nextString())
                11 -> model.copy(trialDuration = reader.nextString())
                12 -> model.copy(productType = reader.nextInt())
                13 -> model.copy(orderType = reader.nextInt())
                14 -> model.copy(badge = reader.nextString())
                15 -> model.copy(badgeColor = reader.nextString())
                else -> {
                    // selectName leaves an unmatched name unread, so the name is skipped first and
                    // then its value.
                    reader.skipName()
                    reader.skipValue()
                    model
                }
            }
        }
        reader.endObject()
        return model
    }

    override fun toJson(writer: JsonWriter, value_: ProductModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id").value(value_.id)
        writer.name("product_id").value(value_.productId)
        writer.name("sku_id").value(value_.skuId)
        writer.name("title").value(value_.title)
        writer.name("caption").value(value_.caption)
        writer.name("price").value(value_.price.toLong())
        writer.name("currency").value(value_.currency)
        writer.name("micros_price").value(value_.microsPrice)
        writer.name("discount").value(value_.discount)
        writer.name("introductory").value(value_.introductory)
        writer.name("duration").value(value_.duration)
        writer.name("trial_duration").value(value_.trialDuration)
        writer.name("product_type").value(value_.productType.toLong())
        writer.name("order_type").value(value_.orderType.toLong())
        writer.name("badge").value(value_.badge)
        writer.name("badge_color").value(value_.badgeColor)
        writer.endObject()
    }
}
