/*
 * Maps each SelectedRecommendModel to a BoutiqueDomainModel with toSelectedRecommend, so the
 * output has the same length and order as the input.
 */
package com.elritix.data

import app.mapper.toSelectedRecommend
import app.model.BoutiqueDomainModel
import com.elritix.data.network.model.SelectedRecommendModel

internal object BoutiqueMapper : (List<SelectedRecommendModel>) -> List<BoutiqueDomainModel> {
    override fun invoke(it: List<SelectedRecommendModel>): List<BoutiqueDomainModel> = it.map { it.toSelectedRecommend() }
}
