/*
 * Publishes last-page book info on visibilitySubject, so observers can update the end page from
 * that info.
 */
package com.dorteno.app.ui.reader.end

import app.model.LastPageBookInfo as LastPageBook

internal class EndViewModelLastPageBook(private val viewModel: EndViewModel) : Function1<LastPageBook, Unit> {
    override fun invoke(book: LastPageBook) {
        viewModel.visibilitySubject.onNext(book)
    }
}
