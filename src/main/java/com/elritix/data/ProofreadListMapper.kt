/*
 * Wraps a proofreading page into CommentListData by handing z_2.M the page together with a
 * ProofreadListItems built over that same page.
 */
package com.elritix.data

import com.android.billingclient.api.z_2
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ProofreadInfoModel
import app.model.CommentListData

internal object ProofreadListMapper : (PaginationModel<ProofreadInfoModel>) -> CommentListData {
    override fun invoke(model: PaginationModel<ProofreadInfoModel>): CommentListData =
        z_2.M(model, ProofreadListItems(model))
}
