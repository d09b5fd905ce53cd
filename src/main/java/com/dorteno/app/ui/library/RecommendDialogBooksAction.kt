/*
 * Ignores the ids it receives and emits the stored recommend on actOperationSubject, if one is
 * set.
 */
package com.dorteno.app.ui.library

class RecommendDialogBooksAction(private val viewModel: LibraryViewModel) :
    (List<Int>) -> Unit {
    override fun invoke(p1: List<Int>) {
        viewModel.recommend?.let { viewModel.actOperationSubject.onNext(it) }
    }
}
