package com.dorteno.app.ui.reader.end

import io.reactivex.internal.operators.single.d_2
import reactive.SingleStream

/**
 * Maps a page offset to a request whose error and success handlers feed the view model.
 */
internal class EndViewModelFetchEndPageBook(private val viewModel: EndViewModel) : Function1<Int, SingleStream<*>> {
    override fun invoke(offset: Int): SingleStream<*> {
        val source = viewModel.recommendRepository.endPageBooks(viewModel.bookId, offset)
        val withError = d_2(source, FunctionConsumer(0, EndViewModelFetchEndPageBookError(viewModel)), 0)
        // The success handler needs this offset to decide whether another page follows.
        return d_2(withError, FunctionConsumer(1, EndViewModelFetchEndPageBookSuccess(viewModel, offset)), 1)
    }
}
