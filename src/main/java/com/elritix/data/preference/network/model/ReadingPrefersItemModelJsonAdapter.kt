/*
 * Converts ReadingPrefersItemModel to and from a JSON object with the keys class_id, class_name
 * and preferred. fromJson starts from 0, "" and 0, overwrites each value as its key is met and
 * skips other keys. It then calls the full constructor, so no reflective defaults constructor is
 * needed. toJson writes all three keys in that same order.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Reads and writes ReadingPrefersItemModel by its keys; a missing key keeps the default. */
class ReadingPrefersItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReadingPrefersItemModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("class_id", "class_name", "preferred")

    /**
     * Shared by class_id and preferred, since both hold ints.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = "GeneratedJsonAdapter(ReadingPrefersItemModel)"

    /**
     * Example: {"class_id":3,"class_name":"A"} yields id 3, title "A" and value 0. The starting
     * values are written here rather than taken from the model, so they have to change together
     * with the model's defaults. A null for any of the three keys throws.
     */
    override fun fromJson(reader: JsonReader): ReadingPrefersItemModel {
        var id = 0
        var title = ""
        var value = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "class_id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "class_name", reader)
                2 -> value = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value", "preferred", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every argument is always set, either read from JSON or kept from its starting value.
        return ReadingPrefersItemModel(id, title, value)
    }

    override fun toJson(writer: JsonWriter, value_: ReadingPrefersItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("class_id")
        intAdapter.toJson(writer, value_.id)
        writer.name("class_name")
        stringAdapter.toJson(writer, value_.title)
        writer.name("preferred")
        intAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
