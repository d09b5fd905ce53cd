/*
 * Converts HistoryCloudDelete to and from a JSON object whose single key, books, holds an array of
 * strings. fromJson skips every other key and throws when books is missing or null. toJson always
 * writes books, even when the array is empty.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes HistoryCloudDelete; a JSON null throws.
 */
class HistoryCloudDeleteJsonAdapter(moshi: Moshi) : JsonAdapter<HistoryCloudDelete>() {
    private val options: JsonReader.Options = JsonReader.Options.of("books")

    private val booksAdapter: JsonAdapter<Array<String>> = moshi.adapter(Array<String>::class.java, emptySet(), "books")

    /**
     * books starts null so that a missing key can be told apart from an empty array: {} throws
     * missingProperty, while {"books":[]} yields an empty array. A repeated books key keeps the
     * last array read.
     */
    override fun fromJson(reader: JsonReader): HistoryCloudDelete {
        var books: Array<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> books = booksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("books", "books", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HistoryCloudDelete(
            books ?: throw Util.missingProperty("books", "books", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HistoryCloudDelete?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("books")
        booksAdapter.toJson(writer, value.books)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HistoryCloudDelete)"
}
