/*
 * Converts a StoreRecommendModel into a StoreRecommend by handing it entirely to the
 * toStoreRecommend mapper.
 */
package com.elritix.data

import app.mapper.toStoreRecommend
import app.model.StoreRecommend
import com.elritix.data.network.model.StoreRecommendModel

object GetBookStoreMoreLambda : (StoreRecommendModel) -> StoreRecommend {
    override fun invoke(ret: StoreRecommendModel) = ret.toStoreRecommend()
}
