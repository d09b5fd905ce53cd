/*
 * Republishes every search-filter result unchanged on the view model's searchSubject, with no page
 * bookkeeping.
 */
package com.dorteno.app.ui.genre.more

import app.domain.model.SearchFilter
import app.result.ComponentResource

class RequestSearchFilterSearchBookConsumer(
    private val viewModel: GenreMoreViewModel
) : (ComponentResource<SearchFilter>) -> Unit {
    override fun invoke(result: ComponentResource<SearchFilter>) {
        viewModel.searchSubject.onNext(result)
    }
}
