/*
 * Reads and writes ProductsModel, whose single key "products" holds the product array; each
 * element goes through the List<ProductModel> adapter that the given Moshi instance supplies.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Maps ProductsModel to a JSON object holding its product list. A missing or unknown key keeps the
 * default.
 */
class ProductsModelJsonAdapter(moshi: Moshi) : JsonAdapter<ProductsModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("products")

    private val listOfProductModelAdapter: JsonAdapter<List<ProductModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductModel::class.java))

    override fun fromJson(reader: JsonReader): ProductsModel {
        var model = ProductsModel()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A later "products" key replaces the whole list, and if the list adapter yields
                // null the ?: falls back to an empty list.
                0 -> model = ProductsModel(listOfProductModelAdapter.fromJson(reader) ?: emptyList())
                else -> {
                    // Any other key is skipped together with its value, so the model stays at its
                    // default unless "products" appears.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return model
    }

    override fun toJson(writer: JsonWriter, value_: ProductsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("products")
        // The list is written through the same adapter that reads it.
        listOfProductModelAdapter.toJson(writer, value_.products)
        writer.endObject()
    }
}
