package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import app.mapper.ModelMapper
import model.StoreRecommend

object RefreshRecommendMapper : (StoreRecommendModel) -> StoreRecommend {
    override fun invoke(model: StoreRecommendModel): StoreRecommend {
        // Wraps ModelMapper.toStoreRecommend for one item; no shuffling is applied here.
        return ModelMapper.toStoreRecommend(model)
    }
}
