/*
 * Emits true on addedSubject only when FunctionInvoker.errorCode gives -3 for the error; any other
 * error is ignored.
 */
package com.dorteno.app.ui.library

import util.FunctionInvoker

class AddToLibraryErrorSubscriber(private val viewModel: RecommendDialogViewModel) :
    (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        if (FunctionInvoker.errorCode(p1, p1) == -3) {
            viewModel.addedSubject.onNext(true)
        }
    }
}
