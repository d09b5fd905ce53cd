/*
 * Turns one page of search results into CommentListData by passing the page and a
 * SearchDataRepositorySearchBook31 built over that same page to z_2.M.
 */
package com.elritix.data

import app.model.CommentListData
import com.android.billingclient.api.z_2
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel

internal object SearchDataRepositorySearchBook3 :
    (PaginationModel<SearchBookModel>) -> CommentListData {
    override fun invoke(it: PaginationModel<SearchBookModel>): CommentListData =
        z_2.M(it, SearchDataRepositorySearchBook31(it))
}
