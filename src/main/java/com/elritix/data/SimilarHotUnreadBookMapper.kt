/*
 * Wraps the toRecentCollect extension as a function object that turns a RecentCollectModel into a
 * RecentCollectBook, with no extra logic.
 */
package com.elritix.data

import com.elritix.data.network.model.RecentCollectModel
import app.mapper.toRecentCollect
import app.model.RecentCollectBook

internal object SimilarHotUnreadBookMapper : (RecentCollectModel) -> RecentCollectBook {
    override fun invoke(model: RecentCollectModel): RecentCollectBook = model.toRecentCollect()
}
