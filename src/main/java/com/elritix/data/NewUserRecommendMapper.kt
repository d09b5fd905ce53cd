/*
 * Maps new-user recommendations to StoreRecommend, keeping list order.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import app.mapper.toStoreRecommend
import app.model.StoreRecommend

object NewUserRecommendMapper : (List<StoreRecommendModel>) -> List<StoreRecommend> {
    override fun invoke(recommends: List<StoreRecommendModel>): List<StoreRecommend> {
        // Non-tj entries map directly. tj entries get a shuffled mutable copy of their items
        // inside a copied model, so the input list is never reordered.
        return recommends.map {
            // Items of "tj" recommendations are shown in random order
            if (it.type == "tj") {
                (it.copy(items = it.items.toMutableList().apply { shuffle() })).toStoreRecommend()
            } else {
                it.toStoreRecommend()
            }
        }
    }
}
