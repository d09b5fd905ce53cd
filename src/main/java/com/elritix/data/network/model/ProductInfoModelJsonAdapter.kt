/*
 * Reads and writes ProductInfoModel as one flat JSON object with seven fixed keys. fromJson starts
 * from the all-default model and, for each recognised key, swaps in a copy with that one property
 * replaced. Absent keys therefore keep their defaults, and a key that appears twice keeps its last
 * value. toJson always writes all seven keys in the order of the options list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Maps ProductInfoModel to a JSON object by the keys its properties name. A missing or unknown key
 * keeps the property's default.
 */
class ProductInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<ProductInfoModel>() {
    /**
     * The position of each key here is the index selectName returns, so this list and the when
     * branches in fromJson must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product_id", "original_price", "real_price", "discount_price", "currency", "is_local", "name"
    )

    override fun fromJson(reader: JsonReader): ProductInfoModel {
        var model = ProductInfoModel()
        reader.beginObject()
        while (reader.hasNext()) {
            model = when (reader.selectName(options)) {
                // nextString also accepts a JSON number and returns its text, but a JSON null
                // throws JsonDataException.
                0 -> model.copy(productId = reader.nextString())
                1 -> model.copy(originalPrice = reader.nextString())
                2 -> model.copy(realPrice = reader.nextString())
                3 -> model.copy(discountPrice = reader.nextString())
                4 -> model.copy(currency = reader.nextString())
                5 -> model.copy(isLocal = reader.nextInt())
                6 -> model.copy(name = reader.nextString())
                else -> {
                    // selectName leaves a name it cannot match unread, so the name is skipped
                    // before its value, and the model is returned unchanged.
                    reader.skipName()
                    reader.skipValue()
                    model
                }
            }
        }
        reader.endObject()
        return model
    }

    override fun toJson(writer: JsonWriter, value_: ProductInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id").value(value_.productId)
        writer.name("original_price").value(value_.originalPrice)
        writer.name("real_price").value(value_.realPrice)
        writer.name("discount_price").value(value_.discountPrice)
        writer.name("currency").value(value_.currency)
        writer.name("is_local").value(value_.isLocal.toLong())
        writer.name("name").value(value_.name)
        writer.endObject()
    }
}
