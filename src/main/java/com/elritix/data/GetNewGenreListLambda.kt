/*
 * Passes the page, together with a GetNewGenreListItemsLambda over it, to z_2.M and returns that
 * call's CommentListData.
 */
package com.elritix.data

import app.model.CommentListData
import com.android.billingclient.api.z_2
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel

object GetNewGenreListLambda : (PaginationModel<SearchBookModel>) -> CommentListData {
    override fun invoke(ret: PaginationModel<SearchBookModel>) =
        z_2.M(ret, GetNewGenreListItemsLambda(ret))
}
