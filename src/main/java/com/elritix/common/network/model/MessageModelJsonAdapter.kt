/*
 * A Moshi adapter for MessageModel. code goes through an Int adapter, and the property message
 * goes through a String adapter under the JSON key desc, in both directions. fromJson reads the
 * keys in any order and skips unknown ones. toJson always writes code then desc.
 */
package com.elritix.common.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Reads and writes MessageModel as {"code", "desc"}; a missing key keeps the default. */
class MessageModelJsonAdapter(moshi: Moshi) : JsonAdapter<MessageModel>() {
    /**
     * The index order here has to match the branches in fromJson: 0 is code and 1 is desc.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String = "GeneratedJsonAdapter(MessageModel)"

    override fun fromJson(reader: JsonReader): MessageModel {
        var code = 0
        var message = ""
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                // A JSON null throws JsonDataException naming the property message and the key
                // desc.
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "desc", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"code":5} gives MessageModel(5, ""), and an empty object gives
        // MessageModel(0, "").
        return MessageModel(code, message)
    }

    override fun toJson(writer: JsonWriter, value: MessageModel?) {
        // To write a null value, wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
