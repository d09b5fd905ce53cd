package com.dorteno.app.ui.reader.end

import kotlin.math.min
import app.model.BookInfo2 as EndPageBook

internal class EndViewModelFetchEndPageBookSuccess(
    private val viewModel: EndViewModel,
    private val offset: Int
) : Function1<EndPageBook, Unit> {
    /**
     * With chapterCount 3, offsets 0 and 1 request more, and offset 2 completes; counts of 0 or 1
     * complete at offset 0.
     */
    override fun invoke(book: EndPageBook) {
        // The page is emitted before the completion check, so the last page still arrives before
        // onComplete.
        viewModel.fixEndPageBookSubject.onNext(book)
        // Request the next page until the last one or at most the fifth is reached
        if (offset < min(book.chapterCount - 1, 4)) {
            viewModel.endPageBookSubject.onNext(offset + 1)
        } else {
            viewModel.fixEndPageBookSubject.onComplete()
        }
    }
}
