/*
 * Turns a paginated fuel-log response into CommentListData. Fields a, b and c of each item become
 * a FuelLogItem, pagination fields b through e pass through, and the last argument is always null.
 */
package com.elritix.data

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.FuelLogItemModel
import app.model.CommentListData
import model.FuelLogItem

internal object FuelLogsMapper : (PaginationModel<FuelLogItemModel>) -> CommentListData {
    override fun invoke(it: PaginationModel<FuelLogItemModel>): CommentListData = CommentListData(
        it.a.map { FuelLogItem(it.a, it.b, it.c) },
        it.b,
        it.c,
        it.d,
        it.e,
        null
    )
}
