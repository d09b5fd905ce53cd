/*
 * Emits the ActData on removeSubject, then requests the bookshelf again, in that order.
 */
package com.dorteno.app.ui.library

import app.model.ActData

class RequestActOperationSubscriber(private val viewModel: LibraryViewModel) :
    (ActData) -> Unit {
    override fun invoke(p1: ActData) {
        viewModel.removeSubject.onNext(p1)
        viewModel.requestBookshelf()
    }
}
