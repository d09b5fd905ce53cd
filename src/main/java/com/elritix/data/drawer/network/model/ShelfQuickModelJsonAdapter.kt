/*
 * Turns one quick-access entry into ShelfQuickModel and back. fromJson starts from the all-default
 * model and replaces one property per matched key with copy, so key order does not matter and a
 * repeated key keeps its last value; unknown keys are skipped. toJson writes all twelve keys in a
 * fixed order, defaults included. Four adapters cover the property types: Int, String, Long and
 * FloatArray.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes ShelfQuickModel; an absent key keeps its default, a JSON null throws.
 */
class ShelfQuickModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShelfQuickModel>() {
    /**
     * The index of each name here is its branch number in fromJson, from 0 for id to 11 for
     * display_time; the two rectangle keys are 9 and 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "desc", "image", "url", "start_time", "end_time", "pop_position", "icon",
        "cancel_rect", "confirm_rect", "display_time"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * start_time, end_time and display_time all share this Long adapter.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "startTime")
    /**
     * The two rectangles share one adapter, which reads a JSON number array such as [0,0,100,40]
     * into floats. The length is not checked here, so an array of any length is accepted, as is
     * the empty default.
     */
    private val floatArrayAdapter: JsonAdapter<FloatArray> = moshi.adapter(FloatArray::class.java, emptySet(), "cancelRectF")

    override fun fromJson(reader: JsonReader): ShelfQuickModel {
        // An object with none of the twelve keys returns this model, with empty rectangles and
        // zero times.
        var model = ShelfQuickModel()
        reader.beginObject()
        while (reader.hasNext()) {
            model = when (reader.selectName(options)) {
                0 -> model.copy(id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader))
                1 -> model.copy(title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader))
                2 -> model.copy(desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader))
                3 -> model.copy(image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader))
                4 -> model.copy(url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader))
                5 -> model.copy(startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "start_time", reader))
                6 -> model.copy(endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "end_time", reader))
                7 -> model.copy(popPosition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("popPosition", "pop_position", reader))
                8 -> model.copy(icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader))
                // A null rectangle throws like any other null, so only an omitted key yields the
                // empty default array.
                9 -> model.copy(cancelRectF = floatArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cancelRectF", "cancel_rect", reader))
                10 -> model.copy(confirmRectF = floatArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("confirmRectF", "confirm_rect", reader))
                11 -> model.copy(displayTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayTime", "display_time", reader))
                else -> {
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value, and the model built so far is kept.
                    reader.skipName()
                    reader.skipValue()
                    model
                }
            }
        }
        reader.endObject()
        return model
    }

    override fun toJson(writer: JsonWriter, value: ShelfQuickModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("start_time")
        longAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("pop_position")
        intAdapter.toJson(writer, value.popPosition)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("cancel_rect")
        // Each rectangle is written as the array it holds, so an empty default comes out as [].
        floatArrayAdapter.toJson(writer, value.cancelRectF)
        writer.name("confirm_rect")
        floatArrayAdapter.toJson(writer, value.confirmRectF)
        writer.name("display_time")
        longAdapter.toJson(writer, value.displayTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShelfQuickModel)"
}
