/*
 * Converts ReadingPrefersModel to and from a JSON object whose prefers key holds a list of item
 * objects. fromJson begins with an empty list, replaces it when prefers appears and skips other
 * keys. toJson writes prefers even when the list is empty. Each element is read and written by the
 * adapter Moshi resolves for ReadingPrefersItemModel.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** Reads and writes ReadingPrefersModel by its key; a missing key keeps the empty list. */
class ReadingPrefersModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReadingPrefersModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("prefers")

    /**
     * The parameterized List type lets Moshi build a collection adapter that hands every element
     * to the item type's adapter.
     */
    private val listAdapter: JsonAdapter<List<ReadingPrefersItemModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ReadingPrefersItemModel::class.java), emptySet(), "prefers"
    )

    override fun toString(): String = "GeneratedJsonAdapter(ReadingPrefersModel)"

    override fun fromJson(reader: JsonReader): ReadingPrefersModel {
        // {} yields an empty list, while {"prefers":null} throws instead of also becoming empty.
        var prefers: List<ReadingPrefersItemModel> = emptyList()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> prefers = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prefers", "prefers", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReadingPrefersModel(prefers)
    }

    override fun toJson(writer: JsonWriter, value_: ReadingPrefersModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prefers")
        listAdapter.toJson(writer, value_.prefers)
        writer.endObject()
    }
}
