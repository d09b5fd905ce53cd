/*
 * Reads and writes a page of activities by hand, not through ActAllModelJsonAdapter. The whole
 * body is loaded as maps first, so each activity field falls back to 0 or an empty string when it
 * is absent, null or of the wrong type, and numbers are truncated to whole values.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

/** Reads ActAllListModel: the activities under "list" (keys of ActAllModel), the cursor under "next_id". */
class ActAllListModelJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<ActAllListModel>() {
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ActAllListModel {
        val json = reader.readJsonValue() as Map<String, Any?>
        val acts = (json["list"] as? List<Map<String, Any?>>).orEmpty().map {
            ActAllModel(
                (it["id"] as? Number)?.toInt() ?: 0, it["title"] as? String ?: "", it["image"] as? String ?: "",
                (it["start_time"] as? Number)?.toLong() ?: 0, (it["end_time"] as? Number)?.toLong() ?: 0,
                (it["type"] as? Number)?.toInt() ?: 0, (it["status"] as? Number)?.toInt() ?: 0, it["link"] as? String ?: "",
                (it["hot"] as? Number)?.toInt() ?: 0, it["description"] as? String ?: ""
            )
        }
        val nextId = json["next_id"]
        // A numeric cursor arrives as a Double, so it is rebuilt as plain digits: 1.2345678E7
        // prints as "12345678" and 5.0 as "5". A string cursor is kept as it is, and an absent or
        // null one becomes empty.
        return ActAllListModel(acts, (nextId as? Number)?.let { BigDecimal(it.toString()).stripTrailingZeros().toPlainString() } ?: nextId?.toString() ?: "")
    }

    override fun toJson(writer: JsonWriter, value: ActAllListModel?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject().name("list").beginArray()
        value.list.forEach {
            writer.beginObject().name("id").value(it.id).name("title").value(it.title).name("image").value(it.image)
                .name("start_time").value(it.startTime).name("end_time").value(it.endTime).name("type").value(it.type)
                .name("status").value(it.status).name("link").value(it.link).name("hot").value(it.hot)
                .name("description").value(it.description).endObject()
        }
        // The cursor is always written back as a string, so a numeric cursor returns as text on
        // the next read.
        writer.endArray().name("next_id").value(value.nextId).endObject()
    }
}
