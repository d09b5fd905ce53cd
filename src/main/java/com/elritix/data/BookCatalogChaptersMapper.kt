/*
 * Converts each chapter of a fetched catalog into a chapter item tagged with the constructor's
 * book id, keeping catalog order.
 */
package com.elritix.data

import app.mapper.toSimpleChapter
import app.model.ChapterItem
import com.elritix.data.network.model.SimpleBookCatalogModel

private class BookCatalogChaptersMapper(
    private val bookId: Int
) : (SimpleBookCatalogModel) -> List<ChapterItem> {
    override fun invoke(it: SimpleBookCatalogModel): List<ChapterItem> {
        return it.chapters.map { model -> model.toSimpleChapter(bookId) }
    }
}
