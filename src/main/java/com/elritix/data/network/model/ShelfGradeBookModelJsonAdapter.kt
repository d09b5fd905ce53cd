/*
 * Converts ShelfGradeBookModel to and from JSON without reading keys one by one. fromJson loads
 * the whole object as plain maps and lists and builds each GradeBookModel from them, while toJson
 * streams the same keys back out. Only cover goes through the ImageModel adapter.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Reads and writes ShelfGradeBookModel under its JSON keys; an absent key keeps the default. */
class ShelfGradeBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShelfGradeBookModel>() {
    private val imageAdapter: JsonAdapter<ImageModel> = moshi.adapter(ImageModel::class.java)

    override fun fromJson(reader: JsonReader): ShelfGradeBookModel {
        @Suppress("UNCHECKED_CAST")
        val books = ((reader.readJsonValue() as Map<String, Any?>)["books"] as? List<Map<String, Any?>>).orEmpty()
        return ShelfGradeBookModel(books.map { json ->
            fun text(key: String) = json[key] as? String ?: ""
            ShelfGradeBookModel.GradeBookModel(
                (json["book_id"] as? Number)?.toInt() ?: 0, (json["type"] as? Number)?.toInt() ?: 0,
                text("name"), text("intro"), json["cover"]?.let { imageAdapter.fromJsonValue(it) },
                text("label"), text("tag")
            )
        })
    }

    /**
     * Unlike the other adapters here, a null model writes JSON null instead of throwing.
     */
    override fun toJson(writer: JsonWriter, value: ShelfGradeBookModel?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject().name("books").beginArray()
        for (book in value.books) {
            writer.beginObject()
            writer.name("book_id").value(book.bookId).name("type").value(book.type)
            writer.name("name").value(book.name).name("intro").value(book.intro)
            writer.name("cover")
            imageAdapter.nullSafe().toJson(writer, book.cover)
            writer.name("label").value(book.label).name("tag").value(book.tag)
            writer.endObject()
        }
        writer.endArray().endObject()
    }
}
