/*
 * Turns an event_info JSON object into EventInfoModel and back. Each name the reader meets is
 * matched against options, and the match's index picks the when branch and the adapter for that
 * value's type. For example, {"event_id":7,"x":1} gives eventId 7, skips x and leaves the three
 * strings empty.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes EventInfoModel; an absent key keeps its default, a JSON null throws.
 */
class EventInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<EventInfoModel>() {
    /**
     * The index of each name here is its branch number in fromJson, so reordering this list
     * without the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event_id", "event_name", "banner_img", "deep_link")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "eventId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eventName")

    override fun fromJson(reader: JsonReader): EventInfoModel {
        // Locals start at the model's defaults, so an omitted key gives the constructor's value,
        // and a repeated key overwrites the earlier one.
        var eventId = 0
        var eventName = ""
        var bannerImg = ""
        var deepLink = ""
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> eventId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId", "event_id", reader)
                1 -> eventName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventName", "event_name", reader)
                2 -> bannerImg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerImg", "banner_img", reader)
                3 -> deepLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deepLink", "deep_link", reader)
                -1 -> {
                    // selectName returns -1 without consuming the unmatched name, so the name and
                    // its value are both skipped before the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EventInfoModel(eventId, eventName, bannerImg, deepLink)
    }

    override fun toJson(writer: JsonWriter, value: EventInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_id")
        intAdapter.toJson(writer, value.eventId)
        writer.name("event_name")
        stringAdapter.toJson(writer, value.eventName)
        writer.name("banner_img")
        stringAdapter.toJson(writer, value.bannerImg)
        writer.name("deep_link")
        stringAdapter.toJson(writer, value.deepLink)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EventInfoModel)"
}
