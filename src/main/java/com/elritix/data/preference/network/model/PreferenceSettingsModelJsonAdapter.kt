/*
 * Converts PreferenceSettingsModel to and from a JSON object of four string keys. names, fields
 * and the values arrays in both methods run parallel by index, so the one index from selectName
 * picks the JSON key, the property name used in errors and the slot to fill. A missing key keeps
 * its empty string, and a JSON null fails.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes PreferenceSettingsModel; an absent key keeps its default, a JSON null throws.
 */
class PreferenceSettingsModelJsonAdapter(moshi: Moshi) : JsonAdapter<PreferenceSettingsModel>() {
    /**
     * These positions must match the constructor's parameter order used in fromJson and the values
     * array built in toJson. Adding a key means extending names, fields and both values arrays
     * together.
     */
    private val names = arrayOf("is_public", "system_notification", "read_update_remind", "extra")
    private val fields = arrayOf("isPublic", "systemNotification", "readUpdateRemind", "extra")
    private val options: JsonReader.Options = JsonReader.Options.of(*names)

    /**
     * One adapter serves all four keys, since every value is a string.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "isPublic")

    override fun fromJson(reader: JsonReader): PreferenceSettingsModel {
        // These empty strings are the adapter's own starting values, not read from the model's
        // declared defaults. Example: {"extra":"x"} gives isPublic, systemNotification and
        // readUpdateRemind as "" and extra as "x".
        val values = arrayOf("", "", "", "")
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
            } else {
                // The index from selectName fills values and also picks the matching property name
                // and JSON key for the error thrown on null.
                values[index] = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(fields[index], names[index], reader)
            }
        }
        reader.endObject()
        return PreferenceSettingsModel(values[0], values[1], values[2], values[3])
    }

    override fun toJson(writer: JsonWriter, value: PreferenceSettingsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        val values = arrayOf(value.isPublic, value.systemNotification, value.readUpdateRemind, value.extra)
        writer.beginObject()
        for (i in names.indices) {
            writer.name(names[i])
            stringAdapter.toJson(writer, values[i])
        }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PreferenceSettingsModel)"
}
