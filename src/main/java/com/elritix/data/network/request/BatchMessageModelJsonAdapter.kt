/*
 * Converts between a JSON object and a BatchMessageModel through an IntArray delegate for "ids".
 * Unknown keys are skipped. A missing "ids" raises a missing-property error after the object ends.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes BatchMessageModel; a JSON null throws.
 */
class BatchMessageModelJsonAdapter(moshi: Moshi) : JsonAdapter<BatchMessageModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ids")

    private val idsAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java, emptySet(), "ids")

    override fun fromJson(reader: JsonReader): BatchMessageModel {
        var ids: IntArray? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and yields an empty IntArray.
                0 -> ids = idsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "ids", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked after endObject, so "ids" may appear anywhere in the object; if it repeats, the
        // last one wins.
        return BatchMessageModel(
            ids ?: throw Util.missingProperty("ids", "ids", reader)
        )
    }

    /**
     * Always writes "ids"; a null model throws.
     */
    override fun toJson(writer: JsonWriter, value: BatchMessageModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        idsAdapter.toJson(writer, value.ids)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BatchMessageModel)"
}
