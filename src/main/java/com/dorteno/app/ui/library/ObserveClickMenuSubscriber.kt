/*
 * Forwards each Boolean it receives unchanged to the view model's refreshSubject.
 */
package com.dorteno.app.ui.library

class ObserveClickMenuSubscriber(private val viewModel: LibraryViewModel) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        viewModel.refreshSubject.onNext(p1)
    }
}
