/*
 * A Moshi adapter for PaginationModel<T>. When it is built, it takes from Moshi an adapter for
 * List<T>, with T from types[0], plus one Int adapter and one String adapter that the scalar
 * fields share. fromJson starts each local at the data class's default, overwrites it for each key
 * found in any order, skips unknown keys, and builds the model at the end. toJson writes all five
 * keys in a fixed order.
 */
package com.elritix.common.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

/**
 * Reads and writes PaginationModel of any item type; types holds that item type, and the items go
 * through its own adapter. A missing key keeps the default.
 */
class PaginationModelJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<PaginationModel<T>>() {
    /**
     * Each name's index is the branch taken in fromJson's when, so this order and those branches
     * must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "total", "next_page", "next_token", "prev_page")

    /**
     * types must have at least one element, or building the adapter throws
     * ArrayIndexOutOfBoundsException.
     */
    private val listAdapter: JsonAdapter<List<T>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "data")

    /**
     * One Int adapter is shared by total, next_page and prev_page.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nextToken")

    override fun toString(): String = "GeneratedJsonAdapter(PaginationModel)"

    override fun fromJson(reader: JsonReader): PaginationModel<T> {
        var data: List<T> = emptyList()
        var total = 0
        var nextPage = 0
        var nextToken = ""
        var prevPage = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any known key throws JsonDataException naming the property and
                // the key, instead of keeping the default.
                0 -> data = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data", reader)
                1 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                2 -> nextPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextPage", "next_page", reader)
                3 -> nextToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextToken", "next_token", reader)
                4 -> prevPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prevPage", "prev_page", reader)
                -1 -> {
                    // Both the name and its value are skipped so the reader stays in step for the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value. For example, {"total":3,"next_page":2} gives an
        // empty list, 3, 2, "" and 0.
        return PaginationModel(data, total, nextPage, nextToken, prevPage)
    }

    override fun toJson(writer: JsonWriter, value: PaginationModel<T>?) {
        // To write a null model, wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listAdapter.toJson(writer, value.data)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.name("next_page")
        intAdapter.toJson(writer, value.nextPage)
        writer.name("next_token")
        stringAdapter.toJson(writer, value.nextToken)
        writer.name("prev_page")
        intAdapter.toJson(writer, value.prevPage)
        writer.endObject()
    }
}
