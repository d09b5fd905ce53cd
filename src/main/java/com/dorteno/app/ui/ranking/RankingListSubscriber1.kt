/*
 * Turns one loaded ranking page into a Resource: an empty page yields NoMore or Empty, and a
 * non-empty page is added to the view model's items.
 */
package com.dorteno.app.ui.ranking

import model.RankingItem
import model.RankingItemList
import resource.Resource
import resource.ResourceState

// Appends a loaded ranking page to the view model's items
private class RankingListSubscriber1 internal constructor(
    private val viewModel: RankingNewViewModel,
) : (RankingItemList) -> Resource<List<RankingItem>> {
    override operator fun invoke(it: RankingItemList): Resource<List<RankingItem>> {
        return if (it.items.size == 0) {
            // An empty page after page 1 ends the list, while an empty first page means there is
            // no data.
            if (viewModel.page > 1) {
                Resource(ResourceState.NoMore)
            } else {
                Resource(ResourceState.Empty)
            }
        } else {
            viewModel.items.addAll(it.items)
            // Wraps all accumulated items, not only this page.
            Resource(viewModel.items)
        }
    }
}
