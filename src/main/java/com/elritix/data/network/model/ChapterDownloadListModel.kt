package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * The chapters of a book offered for download as the server sends them. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class ChapterDownloadListModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "chapter_count")
    val chapterCount: Int = 0,
    @Json(name = "download_count")
    val downloadCount: Int = 0,
    @Json(name = "chapters")
    val chapters: List<ChapterDownloadModel> = emptyList()
)
