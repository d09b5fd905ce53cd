/*
 * Handles a failed add-to-library call by emitting false on the view model's chapter subject.
 */
package com.dorteno.app.ui.bookdetail

import util.FunctionInvoker

class AddToLibraryErrorHandler(private val viewModel: BookDetailViewModel) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        // Every other error code is ignored, so no other failure changes the chapter subject.
        if (FunctionInvoker.errorCode(e, e) == -3) {
            viewModel.chapterSubject.onNext(false)
        }
    }
}
