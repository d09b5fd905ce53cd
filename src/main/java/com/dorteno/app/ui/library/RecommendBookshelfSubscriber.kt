/*
 * Forwards a list of book ids unchanged to the dialog view model's savedSubject.
 */
package com.dorteno.app.ui.library

class RecommendBookshelfSubscriber(private val viewModel: RecommendDialogViewModel) :
    (List<Int>) -> Unit {
    override fun invoke(p1: List<Int>) {
        viewModel.savedSubject.onNext(p1)
    }
}
