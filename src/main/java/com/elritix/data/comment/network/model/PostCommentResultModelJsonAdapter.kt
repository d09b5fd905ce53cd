/*
 * Moshi adapter for the server's answer to a posted comment. fromJson walks the object's keys and
 * keeps only state and popup_msg, and toJson writes both back in that order.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes PostCommentResultModel; an absent key keeps its default, a JSON null throws.
 */
class PostCommentResultModelJsonAdapter(moshi: Moshi) : JsonAdapter<PostCommentResultModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("state", "popup_msg")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "state")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "popupMsg")

    override fun fromJson(reader: JsonReader): PostCommentResultModel {
        // These starting values match the model's defaults, so a reply such as {"popup_msg":"x"}
        // yields state 0.
        var state = 0
        var popupMsg = ""
        reader.beginObject()
        while (reader.hasNext()) {
            // A two-name table makes selectName return only 0, 1 or -1, so every case is covered
            // without an else branch.
            when (reader.selectName(options)) {
                0 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                1 -> popupMsg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("popupMsg", "popup_msg", reader)
                -1 -> {
                    // Calling skipName and then skipValue drops an unrecognized key together with
                    // its value, even a nested object, without failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both arguments are always passed, so the defaults declared in the data class are not
        // used here.
        return PostCommentResultModel(state, popupMsg)
    }

    override fun toJson(writer: JsonWriter, value: PostCommentResultModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        intAdapter.toJson(writer, value.state)
        writer.name("popup_msg")
        stringAdapter.toJson(writer, value.popupMsg)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PostCommentResultModel)"
}
