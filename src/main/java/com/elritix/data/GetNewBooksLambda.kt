/*
 * Maps every StoreRecommendModel in the list to a StoreRecommend, keeping list order.
 */
package com.elritix.data

import app.mapper.toStoreRecommend
import app.model.StoreRecommend
import com.elritix.data.network.model.StoreRecommendModel

object GetNewBooksLambda : (List<StoreRecommendModel>) -> List<StoreRecommend> {
    override fun invoke(ret: List<StoreRecommendModel>) = ret.map { it.toStoreRecommend() }
}
