/*
 * Turns each SelectedModel into a BoutiqueListItemModel through toSelected, keeping list order; an
 * empty input list yields an empty result.
 */
package com.elritix.data

import app.mapper.toSelected
import app.model.BoutiqueListItemModel
import com.elritix.data.network.model.SelectedModel

internal object BoutiqueListMapper : (List<SelectedModel>) -> List<BoutiqueListItemModel> {
    override fun invoke(it: List<SelectedModel>): List<BoutiqueListItemModel> = it.map { it.toSelected() }
}
