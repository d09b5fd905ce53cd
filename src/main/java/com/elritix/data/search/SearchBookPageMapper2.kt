/*
 * Builds CommentListData from a page of network search books by passing the page and a converting
 * lambda to z_2.M.
 */
package com.elritix.data.search

import app.model.CommentListData
import app.mapper.toSearchBook
import com.android.billingclient.api.z_2
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel

internal class SearchBookPageMapper2 :
    ((PaginationModel<SearchBookModel>) -> CommentListData) {
    override fun invoke(it: PaginationModel<SearchBookModel>): CommentListData {
        return z_2.M(it) {
            // Maps each book model through toSearchBook, so output order matches the order of
            // data.
            it.data.map {
                it.toSearchBook()
            }
        }
    }
}
