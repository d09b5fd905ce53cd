/*
 * Maps a single StoreRecommendModel to a StoreRecommend through toStoreRecommend, with no
 * filtering or shuffling of its items.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import app.mapper.toStoreRecommend
import app.model.StoreRecommend

object DiscountListMapper : (StoreRecommendModel) -> StoreRecommend {
    override fun invoke(model: StoreRecommendModel): StoreRecommend {
        return model.toStoreRecommend()
    }
}
