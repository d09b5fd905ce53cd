package com.elritix.data

import app.mapper.toSimpleChapter
import app.model.ChapterItem
import com.elritix.data.network.model.SimpleChapterModel
import io.reactivex.SingleSource
import io.reactivex.Single

// Falls back to the already known catalog when loading fails; rethrows if there is none.
private class BookCatalogFallback(
    private val catalog: List<SimpleChapterModel>,
    private val bookId: Int
) : (Throwable) -> SingleSource<List<ChapterItem>> {
    /**
     * The Throwable is only used when the catalog is empty; otherwise it is dropped.
     */
    override fun invoke(it: Throwable): SingleSource<List<ChapterItem>> = if (catalog.isNotEmpty()) {
        Single.just(catalog.map { model -> model.toSimpleChapter(bookId) })
    } else {
        Single.error(it)
    }
}
