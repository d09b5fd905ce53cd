/*
 * Serializes CommentPostModel for Moshi and parses it back, matching keys by their position in a
 * prebuilt options table instead of comparing strings. Reading puts the three required fields into
 * nullable locals and the five optional ones into an array, then builds the model once the object
 * closes. Writing emits all eight keys in a fixed order.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Writes and reads CommentPostModel; book_id, content and father_id are required.
 */
class CommentPostModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentPostModel>() {
    /**
     * Order matters: selectName returns the index in this list, and indexes 3 to 7 map onto
     * optional slots 0 to 4 in the same order as the constructor's last five parameters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id", "content", "father_id", "reply_id", "comment_id", "chapter_id", "pid", "sort"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "content")
    /**
     * The boxed Integer type lets JSON null read as null instead of failing, which the optional
     * keys need.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "replyId")

    override fun fromJson(reader: JsonReader): CommentPostModel {
        var bookId: Int? = null
        var content: String? = null
        var fatherId: Int? = null
        // The slots hold reply_id, comment_id, chapter_id, pid and sort; for example, "pid" gives
        // index 6 and is stored in slot 3.
        val optional = arrayOfNulls<Int>(5)
        reader.beginObject()
        while (reader.hasNext()) {
            when (val index = reader.selectName(options)) {
                // An explicit JSON null for a required key throws at once, while an absent key is
                // caught later by missingProperty.
                0 -> bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                1 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                2 -> fatherId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fatherId", "father_id", reader)
                -1 -> {
                    // An unknown key needs both calls, first to drop its name and then its value,
                    // before the loop can read the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> optional[index - 3] = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CommentPostModel(
            bookId ?: throw Util.missingProperty("bookId", "book_id", reader),
            content ?: throw Util.missingProperty("content", "content", reader),
            fatherId ?: throw Util.missingProperty("fatherId", "father_id", reader),
            optional[0], optional[1], optional[2], optional[3], optional[4]
        )
    }

    override fun toJson(writer: JsonWriter, value: CommentPostModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("father_id")
        intAdapter.toJson(writer, value.fatherId)
        writer.name("reply_id")
        // A null optional field goes to the writer as a null value; whether its key is kept
        // depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value.replyId)
        writer.name("comment_id")
        nullableIntAdapter.toJson(writer, value.commentId)
        writer.name("chapter_id")
        nullableIntAdapter.toJson(writer, value.chapterId)
        writer.name("pid")
        nullableIntAdapter.toJson(writer, value.pid)
        writer.name("sort")
        nullableIntAdapter.toJson(writer, value.sort)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommentPostModel)"
}
