/*
 * Converts UserActionDialogDataModel to and from a JSON object, handing the pops map to a
 * Map<String, UserActionPopDataModel> adapter taken from the Moshi instance it is built with.
 * Reading walks the object's names once, stores each recognised value in a local, and builds the
 * model only after endObject. Writing always emits both keys, even when they hold their defaults.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** Reads and writes UserActionDialogDataModel under its JSON keys; an absent key keeps its default. */
class UserActionDialogDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserActionDialogDataModel>() {
    /**
     * The position of each name is the branch number selectName returns in fromJson, so reordering
     * these names would store values in the wrong field.
     */
    private val options = JsonReader.Options.of("timestamp", "pops")
    private val popsAdapter: JsonAdapter<Map<String, UserActionPopDataModel>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, UserActionPopDataModel::class.java)
    )

    override fun fromJson(reader: JsonReader): UserActionDialogDataModel {
        var timestamp = 0L
        var pops: Map<String, UserActionPopDataModel> = emptyMap()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> timestamp = reader.nextLong()
                // A JSON null for pops yields an empty map, never a null field.
                1 -> pops = popsAdapter.fromJson(reader) ?: emptyMap()
                else -> {
                    // For an unknown name, selectName returns -1 without consuming it, so the name
                    // and then its value must both be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserActionDialogDataModel(timestamp, pops)
    }

    override fun toJson(writer: JsonWriter, value: UserActionDialogDataModel?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("timestamp").value(value.timestamp)
        writer.name("pops")
        popsAdapter.toJson(writer, value.pops)
        writer.endObject()
    }
}
