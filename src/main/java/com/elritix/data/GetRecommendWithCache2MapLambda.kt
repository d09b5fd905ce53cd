/*
 * Maps a Recommend2Model to a Recommend2 by calling its toRecommend2 mapper.
 */
package com.elritix.data

import app.mapper.toRecommend2
import app.model.Recommend2
import com.elritix.data.network.model.Recommend2Model

object GetRecommendWithCache2MapLambda : (Recommend2Model) -> Recommend2 {
    override fun invoke(recommend: Recommend2Model) = recommend.toRecommend2()
}
