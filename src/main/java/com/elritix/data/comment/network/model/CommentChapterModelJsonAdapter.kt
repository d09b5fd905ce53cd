/*
 * Converts CommentChapterModel to and from JSON with Moshi's streaming reader and writer, and
 * returns a new instance for every value read.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * CommentChapterModel holds no fields, so its JSON object is skipped on reading and written empty.
 */
@Suppress("UNUSED_PARAMETER")
class CommentChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentChapterModel>() {
    override fun fromJson(reader: JsonReader): CommentChapterModel {
        // skipValue discards the entire value, even a nested object or array, and leaves the
        // reader on the next key of the surrounding object.
        reader.skipValue()
        return CommentChapterModel()
    }

    override fun toJson(writer: JsonWriter, value: CommentChapterModel?) {
        // Null is rejected instead of being emitted as JSON null, so a nullable field of this type
        // must use the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommentChapterModel)"
}
