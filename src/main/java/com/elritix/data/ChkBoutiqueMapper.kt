/*
 * Applies toSelectedRecommend to every element, the same per-item conversion BoutiqueMapper uses,
 * so both give identical lists for identical input.
 */
package com.elritix.data

import app.mapper.toSelectedRecommend
import app.model.BoutiqueDomainModel
import com.elritix.data.network.model.SelectedRecommendModel

internal object ChkBoutiqueMapper : (List<SelectedRecommendModel>) -> List<BoutiqueDomainModel> {
    override fun invoke(it: List<SelectedRecommendModel>): List<BoutiqueDomainModel> = it.map { it.toSelectedRecommend() }
}
