/*
 * Converts ReadPrefersModel to and from a JSON object whose class_ids key holds an int array.
 * fromJson skips other keys and throws on a null class_ids. When the key is absent it falls back
 * to the model's no-argument constructor. toJson always writes class_ids.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The request body ReadPrefersModel: its ids as a JSON int array under class_ids (a missing key keeps the empty default). */
internal class ReadPrefersModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReadPrefersModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("class_ids")

    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java, emptySet(), "classIds")

    override fun fromJson(reader: JsonReader): ReadPrefersModel? {
        var classIds: IntArray? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // With one name in options, selectName can only return 0 or -1, so else handles only
            // unknown keys.
            when (reader.selectName(options)) {
                0 -> classIds = intArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classIds", "class_ids", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both branches build a model, so this fromJson never returns null despite its nullable
        // type. Example: {} gives ReadPrefersModel(), and {"class_ids":[2,5]} gives one holding
        // [2, 5].
        return if (classIds == null) ReadPrefersModel() else ReadPrefersModel(classIds)
    }

    override fun toJson(writer: JsonWriter, value: ReadPrefersModel?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("class_ids")
        intArrayAdapter.toJson(writer, value.classIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReadPrefersModel)"
}
