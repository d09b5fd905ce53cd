/*
 * Converts the a, b and c card lists of a network model into a BenefitsCardList. Each card goes
 * through toBenefitsCard, and the three lists keep their order and positions.
 */
package com.elritix.data

import com.elritix.data.network.model.BenefitsCardListModel
import com.elritix.data.network.model.BenefitsCardModel
import app.mapper.toBenefitsCard
import model.BenefitsCardList

internal object BenefitsCardListMapper : (BenefitsCardListModel<BenefitsCardModel>) -> BenefitsCardList {
    override fun invoke(it: BenefitsCardListModel<BenefitsCardModel>): BenefitsCardList = BenefitsCardList(
        it.a.map { it.toBenefitsCard() },
        it.b.map { it.toBenefitsCard() },
        it.c.map { it.toBenefitsCard() }
    )
}
