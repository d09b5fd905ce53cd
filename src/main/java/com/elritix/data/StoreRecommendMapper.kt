/*
 * Converts each StoreRecommendModel with toStoreRecommend in list order; unlike the new-type and
 * new-user mappers, tj items keep their order.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import app.mapper.toStoreRecommend
import app.model.StoreRecommend

object StoreRecommendMapper : (List<StoreRecommendModel>) -> List<StoreRecommend> {
    override fun invoke(recommends: List<StoreRecommendModel>): List<StoreRecommend> {
        return recommends.map { it.toStoreRecommend() }
    }
}
