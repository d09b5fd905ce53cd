/*
 * Builds a TopicRecommend that keeps the model's title and maps each of its stores to a
 * StoreRecommend.
 */
package com.elritix.data

import app.mapper.toStoreRecommend
import model.TopicRecommend
import com.elritix.data.network.model.TopicRecommendModel

object GetTopicRecommendLambda : (TopicRecommendModel) -> TopicRecommend {
    override fun invoke(ret: TopicRecommendModel) = TopicRecommend(
        ret.title,
        ret.stores.map { it.toStoreRecommend() }
    )
}
