/*
 * Forwards each Recommend unchanged to gradeSubject on the library view model.
 */
package com.dorteno.app.ui.library

import app.model.Recommend

class RecommendListBooksSubscriber(private val viewModel: LibraryViewModel) :
    (Recommend) -> Unit {
    override fun invoke(p1: Recommend) {
        viewModel.gradeSubject.onNext(p1)
    }
}
