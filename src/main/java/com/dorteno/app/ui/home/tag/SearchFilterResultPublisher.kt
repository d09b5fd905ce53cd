/*
 * Binds to one TagSearchViewModel and serves as a callback taking a filter resource, emitting each
 * one on that view model.
 */
package com.dorteno.app.ui.home.tag

import app.domain.model.SearchFilter
import app.result.ComponentResource

internal class SearchFilterResultPublisher(private val viewModel: TagSearchViewModel) : (ComponentResource<SearchFilter>) -> Unit {
    override fun invoke(result: ComponentResource<SearchFilter>) {
        // Publishes the wrapped filter to resultSubject unchanged.
        viewModel.resultSubject.onNext(result)
    }
}
