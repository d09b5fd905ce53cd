/*
 * Converts SectionsModel to and from a JSON object whose section_ids key holds an int array; on
 * the model, that property is named sections. A missing key gives the model's no-argument
 * constructor, a null value throws and unknown keys are skipped. toJson writes section_ids every
 * time.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The request body SectionsModel: its ids as a JSON int array under section_ids (a missing key keeps the empty default). */
internal class SectionsModelJsonAdapter(moshi: Moshi) : JsonAdapter<SectionsModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("section_ids")

    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java, emptySet(), "sections")

    /**
     * The return type is nullable, but both final branches construct a model. Example:
     * {"section_ids":[1]} gives SectionsModel([1]), and {"page":1} gives SectionsModel().
     */
    override fun fromJson(reader: JsonReader): SectionsModel? {
        var sections: IntArray? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // With one option, only index 0 reaches this branch; else below takes every
                // unmatched key.
                0 -> sections = intArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sections", "section_ids", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (sections == null) SectionsModel() else SectionsModel(sections)
    }

    override fun toJson(writer: JsonWriter, value: SectionsModel?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("section_ids")
        intArrayAdapter.toJson(writer, value.sections)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SectionsModel)"
}
