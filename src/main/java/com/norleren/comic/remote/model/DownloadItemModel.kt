package com.norleren.comic.remote.model

import com.b.b.f

/**
 * Only size has a default, 0; bookId, chapterId and urls must be given.
 */
class DownloadItemModel(
    @f("book_id") val bookId: Int,
    @f("chapter_id") val chapterId: Int,
    @f( "size") val size: Int = 0,
    @f("url_list") val urls: Array<String>
)
