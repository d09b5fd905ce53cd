/*
 * Converts WelfareReceiveModel to and from a JSON object whose key, ids, holds a list of integers.
 * fromJson requires ids, rejects a null value and skips other keys. toJson writes only ids.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes WelfareReceiveModel; a JSON null throws.
 */
class WelfareReceiveModelJsonAdapter(moshi: Moshi) : JsonAdapter<WelfareReceiveModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ids")

    /**
     * The element type is the boxed Integer because a generic type argument cannot be a primitive;
     * Moshi resolves this type to a collection adapter over integers.
     */
    private val idsAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Integer::class.java), emptySet(), "ids")

    /**
     * Example: {"ids":[3,4],"extra":true} yields ids [3, 4], while {} throws missingProperty
     * naming both the property ids and the JSON key.
     */
    override fun fromJson(reader: JsonReader): WelfareReceiveModel {
        var ids: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ids = idsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "ids", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WelfareReceiveModel(
            ids ?: throw Util.missingProperty("ids", "ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: WelfareReceiveModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        idsAdapter.toJson(writer, value.ids)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WelfareReceiveModel)"
}
