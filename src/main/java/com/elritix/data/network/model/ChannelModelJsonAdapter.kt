/*
 * Reads a ChannelModel by loading the whole JSON object into a map and picking four keys; a key
 * that is null or of another type also falls back to the default. Writes the four keys, or JSON
 * null for a null model.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Reads and writes ChannelModel under its JSON keys; an absent key keeps the default. */
class ChannelModelJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<ChannelModel>() {
    override fun fromJson(reader: JsonReader): ChannelModel {
        @Suppress("UNCHECKED_CAST")
        val json = reader.readJsonValue() as Map<String, Any?>
        // JSON numbers come out of readJsonValue as Double, so id goes through Number, and toInt
        // truncates: 7.9 becomes 7.
        return ChannelModel(
            json["name"] as? String ?: "", (json["id"] as? Number)?.toInt() ?: 0,
            json["icon"] as? String ?: "", json["link"] as? String ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value: ChannelModel?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("name").value(value.name).name("id").value(value.id)
        writer.name("icon").value(value.icon).name("link").value(value.link)
        writer.endObject()
    }
}
