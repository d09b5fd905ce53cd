/*
 * Stores the Recommend in viewModel.recommend, where RecommendDialogBooksAction later reads it.
 */
package com.dorteno.app.ui.library

import app.model.Recommend

class RecommendDialogBooksSubscriber(private val viewModel: LibraryViewModel) :
    (Recommend) -> Unit {
    override fun invoke(p1: Recommend) {
        viewModel.recommend = p1
    }
}
