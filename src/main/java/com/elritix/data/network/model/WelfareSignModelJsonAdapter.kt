/*
 * Reads a WelfareSignModel by loading the whole JSON object into maps and copying each value by
 * key into the positional fields a to e. A value that is absent or of the wrong type becomes the
 * default. toJson writes the same keys back, and writes a null model as JSON null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Reads WelfareSignModel under its JSON keys (the days under "list"); an absent key keeps the default. */
class WelfareSignModelJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<WelfareSignModel>() {
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): WelfareSignModel {
        // A top level that is not a JSON object fails this cast and throws.
        val json = reader.readJsonValue() as Map<String, Any?>
        // JSON numbers arrive as Double here, so reward_count goes through Number.toInt and
        // truncates: 3.0 becomes 3 and 2.7 becomes 2.
        val days = (json["list"] as? List<Map<String, Any?>>).orEmpty().map {
            WelfareSignDayModel(
                it["date"] as? String ?: "", it["status"] as? String ?: "", (it["reward_count"] as? Number)?.toInt() ?: 0,
                it["reward_unit"] as? String ?: "", it["icon"] as? String ?: "", it["title"] as? String ?: "",
                it["extra"] as? String ?: ""
            )
        }
        return WelfareSignModel(
            days, json["bg_cover"] as? String ?: "", json["today_premium"] as? String ?: "",
            json["tomorrow_premium"] as? String ?: "", json["today_date"] as? String ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value: WelfareSignModel?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Each day's fields are written under the same keys fromJson reads, so a written model
        // reads back the same.
        writer.beginObject().name("list").beginArray()
        value.a.forEach {
            writer.beginObject().name("date").value(it.a).name("status").value(it.b).name("reward_count").value(it.c)
                .name("reward_unit").value(it.d).name("icon").value(it.e).name("title").value(it.f).name("extra").value(it.g)
                .endObject()
        }
        writer.endArray().name("bg_cover").value(value.b).name("today_premium").value(value.c)
            .name("tomorrow_premium").value(value.d).name("today_date").value(value.e).endObject()
    }
}
