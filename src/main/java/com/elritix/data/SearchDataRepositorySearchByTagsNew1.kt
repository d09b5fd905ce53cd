/*
 * Turns one page of results into CommentListData by passing the page and a
 * SearchDataRepositorySearchByTagsNew11 built over that same page to z_2.M.
 */
package com.elritix.data

import app.model.CommentListData
import com.android.billingclient.api.z_2
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel

internal object SearchDataRepositorySearchByTagsNew1 :
    (PaginationModel<SearchBookModel>) -> CommentListData {
    override fun invoke(it: PaginationModel<SearchBookModel>): CommentListData =
        z_2.M(it, SearchDataRepositorySearchByTagsNew11(it))
}
