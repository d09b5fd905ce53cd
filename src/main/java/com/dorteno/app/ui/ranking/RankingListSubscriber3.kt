package com.dorteno.app.ui.ranking

import model.RankingItem
import resource.Resource
import resource.ResourceState

// Emits the result and signals the end of the list when a page is shorter than the limit
private class RankingListSubscriber3 internal constructor(
    private val viewModel: RankingNewViewModel, private val limit: Int,
) : (Resource<List<RankingItem>>) -> Unit {
    override operator fun invoke(resource: Resource<List<RankingItem>>) {
        viewModel.rankingSubject.onNext(resource)
        if (resource.state == ResourceState.Success) {
            // Missing data counts as 0. With a limit of 20, a 15-item Success is followed by
            // NoMore.
            if ((resource.data?.size ?: 0) < limit) {
                viewModel.rankingSubject.onNext(Resource(ResourceState.NoMore))
            }
        }
    }
}
