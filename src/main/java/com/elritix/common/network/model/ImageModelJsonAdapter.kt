/*
 * A Moshi adapter for ImageModel that uses one String adapter for both keys. fromJson starts both
 * fields at "" and overwrites each when its key appears, in any order, skipping other keys. toJson
 * always writes both keys, vert first.
 */
package com.elritix.common.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes ImageModel; an absent key keeps the empty default, a JSON null throws.
 */
class ImageModelJsonAdapter(moshi: Moshi) : JsonAdapter<ImageModel>() {
    /**
     * Index 0 is vert and 1 is horz, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vert", "horz")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "vert")

    override fun fromJson(reader: JsonReader): ImageModel {
        var vert = ""
        var horz = ""
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> vert = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vert", "vert", reader)
                // If a key appears twice, the last value is kept.
                1 -> horz = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("horz", "horz", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ImageModel(vert, horz)
    }

    override fun toJson(writer: JsonWriter, value: ImageModel?) {
        if (value == null) {
            // To write a null value, wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vert")
        stringAdapter.toJson(writer, value.vert)
        writer.name("horz")
        stringAdapter.toJson(writer, value.horz)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ImageModel)"
}
