/*
 * Converts a RecommendModel into a Recommend with the toRecommend mapper.
 */
package com.elritix.data

import app.mapper.toRecommend
import app.model.Recommend
import com.elritix.data.network.model.RecommendModel

object GetRecommendLambda : (RecommendModel) -> Recommend {
    override fun invoke(recommend: RecommendModel) = recommend.toRecommend()
}
