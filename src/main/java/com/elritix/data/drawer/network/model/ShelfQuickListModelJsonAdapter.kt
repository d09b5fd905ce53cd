/*
 * Turns the drawer's quick-list response into ShelfQuickListModel and back. The only key read is
 * data, whose array goes through the list adapter Moshi provides for ShelfQuickModel elements, and
 * every other key is skipped.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes ShelfQuickListModel; an absent data key gives an empty list, a JSON null throws.
 */
class ShelfQuickListModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShelfQuickListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val listOfShelfQuickModelAdapter: JsonAdapter<List<ShelfQuickModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ShelfQuickModel::class.java), emptySet(), "items"
    )

    override fun fromJson(reader: JsonReader): ShelfQuickListModel {
        // The list starts empty, so {} or an object holding only other keys yields an empty list
        // rather than an error.
        var items: List<ShelfQuickModel> = emptyList()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = listOfShelfQuickModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "data", reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShelfQuickListModel(items)
    }

    override fun toJson(writer: JsonWriter, value: ShelfQuickListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The list is always written under data, even when it is empty, in which case it comes out
        // as [].
        writer.name("data")
        listOfShelfQuickModelAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShelfQuickListModel)"
}
