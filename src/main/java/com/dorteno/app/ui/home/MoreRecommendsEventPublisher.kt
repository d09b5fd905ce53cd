/*
 * Callback that passes each resource of loaded books to the home view model's eventSubject as is,
 * with no mapping or filtering of its state.
 */
package com.dorteno.app.ui.home

import app.model.Book
import app.result.ComponentResource

class MoreRecommendsEventPublisher(private val viewModel: HomeDataViewModel) :
    Function1<ComponentResource<out List<@JvmSuppressWildcards Book>>, Unit> {
    override fun invoke(p1: ComponentResource<out List<@JvmSuppressWildcards Book>>) {
        // More-recommend results go to eventSubject, not stateSubject.
        viewModel.eventSubject.onNext(p1)
    }
}
