/*
 * Maps a chapter complaint response to a CommentReportResult, first adding the reported chapter to
 * the book's cached shield list when the data type is 1. The repository supplies the cache store,
 * and the book id and chapter id serve as the key and the new entry.
 */
package com.elritix.data

import app.mapper.toComplaintChapter
import app.model.CommentReportResult
import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.ComplaintChapterModel

/**Lambda [com.elritix.data.BookReportDataRepository.reportChapter] */
internal class ReportChapterMap(private val repository: BookReportDataRepository,private val bookId: Int,private val chapterId: Int) : (ComplaintChapterModel) -> CommentReportResult {
    override fun invoke(p1: ComplaintChapterModel) = p1.also {
        // The shield cache changes only when the data's type is 1, and the model is mapped
        // unchanged either way.
        if (it.data.type == 1) {
            val cache = repository.coreStore.cacheStore
            // toMutableList makes a new list, so the add below leaves the returned list alone;
            // null means nothing is cached yet.
            val localShields = cache.getShieldChapters(bookId)?.toMutableList()
            if (localShields.isNullOrEmpty()) {
                cache.cacheShieldChapters(bookId, listOf(chapterId))
            } else {
                // For example, cached [3, 5] with chapterId 7 becomes [3, 5, 7]; an id already
                // present is appended again.
                localShields.add(chapterId)
                cache.cacheShieldChapters(bookId, localShields)
            }
            // Called only after the cache write, so it follows the updated ids.
            RxStore.invalidate("book_shield_list")
        }
    }.let(ComplaintChapterModel::toComplaintChapter)
}
