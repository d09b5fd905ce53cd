/*
 * Reads and writes CloudShelfModel without a key-by-key loop: fromJson loads the whole object into
 * a map and pulls each property out with a lenient lookup, and toJson writes all twenty keys back,
 * handing only cover to the ImageModel adapter. Its fallbacks of 0, 0L, an empty string and null
 * are written out here, so they do not follow any later change to the model's own defaults.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes CloudShelfModel under its JSON keys; an absent key keeps the model's default.
 */
class CloudShelfModelJsonAdapter(moshi: Moshi) : JsonAdapter<CloudShelfModel>() {
    private val imageAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java)

    override fun fromJson(reader: JsonReader): CloudShelfModel {
        // readJsonValue returns JSON numbers as Double, so int and long convert through Number; a
        // key that is absent, null or of another type, such as "5" as a string for book_id, yields
        // 0, 0L or an empty string instead of throwing.
        @Suppress("UNCHECKED_CAST")
        val json = reader.readJsonValue() as Map<String, Any?>
        fun int(key: String) = (json[key] as? Number)?.toInt() ?: 0
        fun long(key: String) = (json[key] as? Number)?.toLong() ?: 0L
        fun text(key: String) = json[key] as? String ?: ""
        // Arguments are positional and must follow CloudShelfModel's parameter order; swapping two
        // Int or two String keys would still compile.
        return CloudShelfModel(
            int("book_id"), text("book_name"), text("book_title"), text("author_name"), int("category_id"),
            int("book_status"), text("book_cover"), json["cover"]?.let { imageAdapter.fromJsonValue(it) },
            int("chapter_count"), long("create_time"), long("created_time"), long("update_time"),
            long("updated_time"), int("last_chapter_id"), text("last_chapter_title"), int("chapter_order"),
            text("chapter_name"), int("favorite"), int("section_id"), text("badge_text")
        )
    }

    /**
     * A null model becomes a JSON null rather than an exception.
     */
    override fun toJson(writer: JsonWriter, value: CloudShelfModel?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("book_id").value(value.bookId)
        writer.name("book_name").value(value.bookName)
        writer.name("book_title").value(value.bookTitle)
        writer.name("author_name").value(value.authorName)
        writer.name("category_id").value(value.categoryId)
        writer.name("book_status").value(value.bookStatus)
        writer.name("book_cover").value(value.bookCover)
        // cover is nullable and is passed to imageAdapter as it is.
        writer.name("cover")
        imageAdapter.toJson(writer, value.cover)
        writer.name("chapter_count").value(value.chapterCount)
        writer.name("create_time").value(value.createTime)
        writer.name("created_time").value(value.createdTime)
        writer.name("update_time").value(value.updateTime)
        writer.name("updated_time").value(value.updatedTime)
        writer.name("last_chapter_id").value(value.lastChapterId)
        writer.name("last_chapter_title").value(value.lastChapterTitle)
        writer.name("chapter_order").value(value.chapterOrder)
        writer.name("chapter_name").value(value.chapterName)
        writer.name("favorite").value(value.favorite)
        writer.name("section_id").value(value.sectionId)
        writer.name("badge_text").value(value.badgeText)
        writer.endObject()
    }
}
