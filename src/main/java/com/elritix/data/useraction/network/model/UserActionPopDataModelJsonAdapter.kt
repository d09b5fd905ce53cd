/*
 * Converts UserActionPopDataModel to and from a JSON object, with the actions map handled by a
 * Map<String, UserActionPopActionDetailModel> adapter from the Moshi instance given. Reading keeps
 * each recognised value in a local and builds the model at the end. Writing emits enabled and
 * actions in that order, and null as JSON null.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** Reads and writes UserActionPopDataModel under its JSON keys; an absent key keeps its default. */
class UserActionPopDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserActionPopDataModel>() {
    /**
     * Index 0 is enabled and index 1 is actions, matching the branches in fromJson.
     */
    private val options = JsonReader.Options.of("enabled", "actions")
    private val actionsAdapter: JsonAdapter<Map<String, UserActionPopActionDetailModel>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, UserActionPopActionDetailModel::class.java)
    )

    override fun fromJson(reader: JsonReader): UserActionPopDataModel {
        var enabled = false
        var actions: Map<String, UserActionPopActionDetailModel> = emptyMap()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> enabled = reader.nextBoolean()
                // A JSON null for actions becomes an empty map.
                1 -> actions = actionsAdapter.fromJson(reader) ?: emptyMap()
                else -> {
                    // selectName leaves an unmatched name unread, so both name and value are
                    // skipped before the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserActionPopDataModel(enabled, actions)
    }

    override fun toJson(writer: JsonWriter, value: UserActionPopDataModel?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("enabled").value(value.enabled)
        writer.name("actions")
        actionsAdapter.toJson(writer, value.actions)
        writer.endObject()
    }
}
