/*
 * Converts a SubRecommendModel to a SubRecommend by delegating entirely to the toSubRecommend
 * extension, adding no logic of its own.
 */
package com.elritix.data

import com.elritix.data.network.model.SubRecommendModel
import app.mapper.toSubRecommend
import app.model.SubRecommend

object ChannelRecommendMapper : (SubRecommendModel) -> SubRecommend {
    override fun invoke(model: SubRecommendModel): SubRecommend {
        return model.toSubRecommend()
    }
}
