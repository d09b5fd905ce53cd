package com.dorteno.app.ui.library

import io.reactivex.Completable

class SaveBooksSaver(private val viewModel: RecommendDialogViewModel) :
    (List<Int>) -> Completable {
    override fun invoke(p1: List<Int>): Completable {
        // Ids keep their order, and an empty list gives an empty array. The books are fetched and
        // saved to the shelf's store.
        return viewModel.bookRepository.getBookBatchShelf(p1.toIntArray(), true).ignoreElement()
    }
}
