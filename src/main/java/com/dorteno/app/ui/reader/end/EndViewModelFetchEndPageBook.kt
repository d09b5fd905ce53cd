/*
 * Builds the request for one page of end-page books at the given offset, with the error callback
 * attached before the success callback. The returned Single does nothing until it is subscribed.
 */
package com.dorteno.app.ui.reader.end

import com.dorteno.app.ui.reader.FunctionConsumer
import io.reactivex.Single
import app.model.BookInfo2 as EndPageBook

internal class EndViewModelFetchEndPageBook(private val viewModel: EndViewModel) : Function1<Int, Single<*>> {
    override fun invoke(offset: Int): Single<*> {
        val source = viewModel.recommendRepository.endPageBooks(viewModel.bookId, offset)
        val withError = source.doOnError(FunctionConsumer(0) { EndViewModelFetchEndPageBookError(viewModel)(it as Throwable) })
        // On success, EndViewModelFetchEndPageBookSuccess emits the book and pushes offset plus
        // one onto endPageBookSubject, which is how the next page gets requested.
        return withError.doOnSuccess(FunctionConsumer(1) { EndViewModelFetchEndPageBookSuccess(viewModel, offset)(it as EndPageBook) })
    }
}
