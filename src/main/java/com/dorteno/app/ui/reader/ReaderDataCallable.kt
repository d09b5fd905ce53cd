/*
 * Loads the view model's current book through the proofread store's data source when called.
 */
package com.dorteno.app.ui.reader

import java.util.concurrent.Callable

class ReaderDataCallable(private val viewModel: BookReaderViewModel) : Callable<Any?> {
    override fun call(): Any? {
        return viewModel.checkAccessOfProofread.store.dataSource.loadBook(viewModel.bookId)
    }
}
