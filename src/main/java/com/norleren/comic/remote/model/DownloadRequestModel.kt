package com.norleren.comic.remote.model

import com.b.b.f

/**
 * Carries one bookId shared by every entry in chapterIds.
 */
class DownloadRequestModel(
    @f("book_id") val bookId: Int,
    @f("chapter_ids") val chapterIds: IntArray
)
