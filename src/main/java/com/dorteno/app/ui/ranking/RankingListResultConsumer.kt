/*
 * Publishes each book-list result to the view model's ranking subject, and adds an empty state
 * after any successful page that is shorter than the limit.
 */
package com.dorteno.app.ui.ranking

import app.model.RankingBook
import app.result.ComponentResource
import app.result.EmptyState
import app.result.SuccessState

internal class RankingListResultConsumer(private val viewModel: RankingNewViewModel, private val limit: Int) : Function1<ComponentResource<List<RankingBook>>, Unit> {

    override fun invoke(rankResponse: ComponentResource<List<RankingBook>>) {
        viewModel.rankingSubject.onNext(rankResponse)
        // Null data counts as 0, so with a limit of 20 a page of 12 books emits success and then
        // empty.
        if (rankResponse.state == SuccessState && (rankResponse.data?.size ?: 0) < limit) {
            viewModel.rankingSubject.onNext(ComponentResource(EmptyState, null))
        }
    }

}
