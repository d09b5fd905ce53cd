/*
 * Turns one page of the ranking response into a display state, so that each success carries every
 * book loaded so far in the view model.
 */
package com.dorteno.app.ui.ranking

import app.model.RankingBook
import app.model.RankingBookList
import app.result.ComponentResource
import app.result.EmptyState
import app.result.LoadingState2
import app.result.SuccessState

internal class RankingListResultMapper(private val viewModel: RankingNewViewModel) : Function1<RankingBookList, ComponentResource<List<RankingBook>>> {

    override fun invoke(response: RankingBookList): ComponentResource<List<RankingBook>> {
        // An empty page after page 1 means there are no more books, but an empty first page maps
        // to LoadingState2 instead.
        return if (response.books.size == 0) {
            if (viewModel.page > 1) {
                ComponentResource<List<RankingBook>>(EmptyState, null)
            } else {
                ComponentResource<List<RankingBook>>(LoadingState2, null)
            }
        } else {
            viewModel.loadedRankings.addAll(response.books)
            // The emitted data is the view model's own list, so later pages also change what
            // earlier emissions refer to.
            ComponentResource(SuccessState, viewModel.loadedRankings)
        }
    }

}
