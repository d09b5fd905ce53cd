package com.elritix.data

import app.mapper.toSimpleChapter
import app.model.ChapterItem
import com.elritix.data.network.model.SimpleChapterModel
import pd.a0_2
import pd.w_2

// Falls back to the already known catalog when loading fails; rethrows if there is none.
private class BookCatalogFallback(
    private val catalog: List<SimpleChapterModel>,
    private val bookId: Int
) : (Throwable) -> a0_2<List<ChapterItem>> {
    /**
     * The Throwable is only used when the catalog is empty; otherwise it is dropped.
     */
    override fun invoke(it: Throwable): a0_2<List<ChapterItem>> = if (catalog.isNotEmpty()) {
        w_2.c(catalog.map { model -> model.toSimpleChapter(bookId) })
    } else {
        w_2.b(it)
    }
}
