/*
 * Converts ChapterBatchModel to and from a JSON object with the keys book_id, chapter_ids,
 * auto_buy and type. fromJson walks the object once, matches each key against options by position
 * and keeps its value in a local, then builds the model from those locals. toJson writes the four
 * keys in the same fixed order. book_id and chapter_ids must be present, while a missing auto_buy
 * becomes false and a missing type becomes 0.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes ChapterBatchModel; a JSON null throws.
 */
class ChapterBatchModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterBatchModel>() {
    /**
     * The order of these names sets the index selectName returns, and the when branches in
     * fromJson match on that index, so reordering them here means reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "chapter_ids", "auto_buy", "type")

    private val bookIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "bookId")
    private val chapterIdsAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java, emptySet(), "chapterIds")
    private val autoBuyAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "autoBuy")
    private val typeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "type")

    /**
     * Each local starts null, so after the loop null means the key never appeared. Example:
     * {"book_id":5,"chapter_ids":[1,2],"x":1} skips x and yields bookId 5, chapterIds [1, 2],
     * autoBuy false and type 0. If a key is repeated, its last value wins.
     */
    override fun fromJson(reader: JsonReader): ChapterBatchModel {
        var bookId: Int? = null
        var chapterIds: IntArray? = null
        var autoBuy: Boolean? = null
        var type: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bookId = bookIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                1 -> chapterIds = chapterIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterIds", "chapter_ids", reader)
                2 -> autoBuy = autoBuyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("autoBuy", "auto_buy", reader)
                3 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // -1 means the key is not in options; the name and the value must both be
                    // consumed so that the reader is on the next key when hasNext runs again.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChapterBatchModel(
            bookId ?: throw Util.missingProperty("bookId", "book_id", reader),
            chapterIds ?: throw Util.missingProperty("chapterIds", "chapter_ids", reader),
            autoBuy ?: false,
            type ?: 0
        )
    }

    override fun toJson(writer: JsonWriter, value: ChapterBatchModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are always written, defaults included, so reading the output back gives
        // the same values.
        writer.beginObject()
        writer.name("book_id")
        bookIdAdapter.toJson(writer, value.bookId)
        writer.name("chapter_ids")
        chapterIdsAdapter.toJson(writer, value.chapterIds)
        writer.name("auto_buy")
        autoBuyAdapter.toJson(writer, value.autoBuy)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChapterBatchModel)"
}
