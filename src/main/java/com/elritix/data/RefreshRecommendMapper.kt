/*
 * Converts one StoreRecommendModel to a StoreRecommend through toStoreRecommend; unlike the list
 * mappers with a tj branch, nothing is shuffled here.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import app.mapper.toStoreRecommend
import app.model.StoreRecommend

object RefreshRecommendMapper : (StoreRecommendModel) -> StoreRecommend {
    override fun invoke(model: StoreRecommendModel): StoreRecommend {
        return model.toStoreRecommend()
    }
}
