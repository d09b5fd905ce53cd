/*
 * Turns one chapter object of a free-read appointment into FreeOrderChapterModel and back.
 * fromJson starts from a model holding every default and, for each key found through options,
 * replaces only that property with copy. Keys may therefore come in any order, and the last of a
 * repeated key wins. toJson writes the eight keys in a fixed order. The nested book_cover object
 * goes through the ImageModel adapter that Moshi supplies.
 */
package com.elritix.data.drawer.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes FreeOrderChapterModel; an absent key keeps its default, a JSON null throws.
 */
class FreeOrderChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<FreeOrderChapterModel>() {
    /**
     * Index i of these names is branch i in fromJson, so this list and the branches must stay in
     * the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id", "chapter_id", "book_cover", "book_name", "chapter_title", "status", "end_time", "count_down"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")
    private val imageModelAdapter: JsonAdapter<ImageModel> = moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bookName")
    /**
     * end_time and count_down share this adapter and are read as Long, so values beyond the Int
     * range still fit.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "endTime")

    override fun fromJson(reader: JsonReader): FreeOrderChapterModel {
        // Each matched key builds a new model with copy; an empty object {} returns this default
        // model unchanged.
        var model = FreeOrderChapterModel()
        reader.beginObject()
        while (reader.hasNext()) {
            model = when (reader.selectName(options)) {
                0 -> model.copy(bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id", reader))
                1 -> model.copy(chapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterId", "chapter_id", reader))
                2 -> model.copy(bookCover = imageModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookCover", "book_cover", reader))
                3 -> model.copy(bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookName", "book_name", reader))
                4 -> model.copy(chapterTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterTitle", "chapter_title", reader))
                5 -> model.copy(status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader))
                6 -> model.copy(endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "end_time", reader))
                7 -> model.copy(countDown = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countDown", "count_down", reader))
                else -> {
                    // Unknown keys are passed over whole, nested objects included, and the current
                    // model is kept as the branch's value.
                    reader.skipName()
                    reader.skipValue()
                    model
                }
            }
        }
        reader.endObject()
        return model
    }

    override fun toJson(writer: JsonWriter, value: FreeOrderChapterModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when it holds its default, so a model read from {"book_id":3}
        // is written back with chapter_id 0 and empty strings.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("book_cover")
        imageModelAdapter.toJson(writer, value.bookCover)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.chapterTitle)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("count_down")
        longAdapter.toJson(writer, value.countDown)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FreeOrderChapterModel)"
}
