/*
 * A Moshi adapter for CommentPaginationModel<T>. When it is built, it takes from the given Moshi
 * an adapter for List<T> and one for T, both from types[0], plus one Int adapter and one String
 * adapter that the scalar fields share. fromJson goes through the object's keys in any order,
 * matches each to its index in options, and builds the model at the end. toJson writes all six
 * keys in a fixed order, through the same adapters.
 */
package com.elritix.common.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

/**
 * Reads and writes CommentPaginationModel of any comment type (types[0]); the paging fields
 * default to 0 and "", the list to empty, while the answered comment must be present.
 */
class CommentPaginationModelJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
    JsonAdapter<CommentPaginationModel<T>>() {
    /**
     * Each name's index is the branch taken in fromJson's when, so this order and those branches
     * must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "total", "next_page", "prev_page", "cursor", "comment_info")

    /**
     * types must have at least one element, or building the adapter throws
     * ArrayIndexOutOfBoundsException.
     */
    private val listAdapter: JsonAdapter<List<T>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "data")

    private val itemAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "commentInfo")

    /**
     * One Int adapter is shared by total, next_page and prev_page.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cursor")

    override fun toString(): String = "GeneratedJsonAdapter(CommentPaginationModel)"

    override fun fromJson(reader: JsonReader): CommentPaginationModel<T> {
        var data: List<T> = emptyList()
        var total = 0
        var nextPage = 0
        var prevPage = 0
        var cursor = ""
        // Stays null until comment_info is read; it is checked only after the whole object has
        // been read.
        var commentInfo: T? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the matching index in options, or -1 for any other name.
            when (reader.selectName(options)) {
                // A JSON null for a known key throws JsonDataException naming the property and the
                // JSON key. For example, "total": null fails instead of keeping 0.
                0 -> data = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data", reader)
                1 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                2 -> nextPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextPage", "next_page", reader)
                3 -> prevPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prevPage", "prev_page", reader)
                4 -> cursor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cursor", "cursor", reader)
                5 -> commentInfo = itemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentInfo", "comment_info", reader)
                -1 -> {
                    // Both the name and its value have to be skipped to keep the reader in step
                    // for the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value. {"data":[],"cursor":"a"} has no comment_info, so it
        // throws even though every other field has a value.
        return CommentPaginationModel(
            data, total, nextPage, prevPage, cursor,
            commentInfo ?: throw Util.missingProperty("commentInfo", "comment_info", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CommentPaginationModel<T>?) {
        // To write a null model, wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listAdapter.toJson(writer, value.data)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.name("next_page")
        intAdapter.toJson(writer, value.nextPage)
        writer.name("prev_page")
        intAdapter.toJson(writer, value.prevPage)
        writer.name("cursor")
        stringAdapter.toJson(writer, value.cursor)
        writer.name("comment_info")
        // commentInfo is written through T's adapter, so its JSON shape depends entirely on that
        // adapter.
        itemAdapter.toJson(writer, value.commentInfo)
        writer.endObject()
    }
}
