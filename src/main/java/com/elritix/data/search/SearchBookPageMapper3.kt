package com.elritix.data.search

import basemodel.PageResult
import com.facebook.appevents.k_2
import com.google.android.play.core.assetpacks.u0_2
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.search.network.model.SearchBookModel
import searchmodel.SearchBookItem

/**
 * Turns one paginated response into a PageResult, converting each book in list order; same body as
 * the other page mappers.
 */
internal class SearchBookPageMapper3 :
    ((PaginationModel<SearchBookModel>) -> PageResult<SearchBookItem>) {
    override fun invoke(it: PaginationModel<SearchBookModel>): PageResult<SearchBookItem> {
        return u0_2.K(it) {
            it.data.map {
                k_2.Q(it)
            }
        }
    }
}
