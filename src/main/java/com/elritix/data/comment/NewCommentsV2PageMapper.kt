/*
 * Hands z_2.M the incoming page along with a NewCommentsV2PageItems wrapping it, and returns the
 * resulting CommentListData unchanged.
 */
package com.elritix.data.comment

import com.android.billingclient.api.z_2
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.comment.network.model.CommentModel
import app.model.CommentListData

internal object NewCommentsV2PageMapper : (PaginationModel<CommentModel>) -> CommentListData {
    override fun invoke(it: PaginationModel<CommentModel>): CommentListData {
        return z_2.M(it, NewCommentsV2PageItems(it))
    }
}
