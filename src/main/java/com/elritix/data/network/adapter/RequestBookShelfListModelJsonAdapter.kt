/*
 * Converts a bookshelf sync body between JSON and RequestBookShelfListModel by hand, because one
 * list holds both folder and book items. Reading loads the whole body as plain maps and numbers
 * and then builds typed items. Writing walks the items and recurses from each folder into its
 * books. Missing or non-numeric values read as 0, and a missing folder name reads as an empty
 * string.
 */
package com.elritix.data.network.adapter

import app.sync.ShelfSyncItem
import bookshelf.RequestBookShelfListModel
import com.elritix.data.network.request.BookShelfSyncBookModel
import com.elritix.data.network.request.BookShelfSyncFolderModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Writes a sync body as {"list": [...]}: a folder carries "name" and its "books", a book its
 * "book_id" and "chapter_id"; both carry "sort" and "update_time". Reading tells them apart by
 * "book_id".
 */
class RequestBookShelfListModelJsonAdapter(moshi: Moshi) : JsonAdapter<RequestBookShelfListModel>() {

    override fun fromJson(reader: JsonReader): RequestBookShelfListModel {
        @Suppress("UNCHECKED_CAST")
        val items = ((reader.readJsonValue() as Map<String, Any?>)["list"] as? List<Map<String, Any?>>).orEmpty()
        // Any object with a "book_id" key, even one whose value is null, is read as a book; every
        // other object is read as a folder.
        return RequestBookShelfListModel(items.map { if (it.containsKey("book_id")) book(it) else folder(it) })
    }

    private fun book(json: Map<String, Any?>) = BookShelfSyncBookModel(
        num(json["book_id"]).toInt(), num(json["sort"]).toInt(), num(json["chapter_id"]).toInt(), num(json["update_time"])
    )

    @Suppress("UNCHECKED_CAST")
    private fun folder(json: Map<String, Any?>) = BookShelfSyncFolderModel(
        json["name"] as? String ?: "", num(json["sort"]).toInt(), num(json["update_time"]),
        ArrayList((json["books"] as? List<Map<String, Any?>>).orEmpty().map { book(it) })
    )

    /**
     * A string such as "12" is not parsed and gives 0, as a null or absent value does.
     */
    private fun num(value: Any?): Long = (value as? Number)?.toLong() ?: 0L

    override fun toJson(writer: JsonWriter, value: RequestBookShelfListModel?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject().name("list").beginArray()
        value.list.forEach { write(writer, it) }
        writer.endArray().endObject()
    }

    private fun write(writer: JsonWriter, item: ShelfSyncItem) {
        writer.beginObject()
        if (item is BookShelfSyncFolderModel) {
            writer.name("name").value(item.name).name("sort").value(item.sortIndex).name("update_time").value(item.updateTime)
            writer.name("books").beginArray()
            // Each book goes through write again, so it comes out as a book object inside the
            // folder's "books" array.
            item.books.forEach { write(writer, it) }
            writer.endArray()
        } else if (item is BookShelfSyncBookModel) {
            writer.name("book_id").value(item.bookId).name("sort").value(item.sortIndex)
                .name("chapter_id").value(item.chapterId).name("update_time").value(item.updateTime)
        }
        writer.endObject()
    }
}
