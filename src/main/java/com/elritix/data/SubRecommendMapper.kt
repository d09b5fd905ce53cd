/*
 * Turns a SubRecommendModel into a SubRecommend by delegating to toSubRecommend, the same
 * conversion ChannelRecommendMapper uses.
 */
package com.elritix.data

import com.elritix.data.network.model.SubRecommendModel
import app.mapper.toSubRecommend
import app.model.SubRecommend

object SubRecommendMapper : (SubRecommendModel) -> SubRecommend {
    override fun invoke(model: SubRecommendModel): SubRecommend {
        return model.toSubRecommend()
    }
}
