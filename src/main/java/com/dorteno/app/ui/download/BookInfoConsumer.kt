/*
 * Stores each received Book as the view model's bookInfo, replacing the previous one.
 */
package com.dorteno.app.ui.download

import app.model.Book

class BookInfoConsumer internal constructor(private val viewModel: DownloadViewModel) :
    Function1<Book, Unit> {
    override fun invoke(q: Book) {
        viewModel.bookInfo = q
    }
}
