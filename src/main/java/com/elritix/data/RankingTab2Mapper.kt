/*
 * Converts a tab-list network model into the domain RankingTab2 through the toRankingTab2
 * extension.
 */
package com.elritix.data

import app.mapper.toRankingTab2
import app.model.RankingTab2
import com.elritix.data.network.model.RankingTabListModel

object RankingTab2Mapper : (RankingTabListModel) -> RankingTab2 {
    override fun invoke(p: RankingTabListModel) = p.toRankingTab2()
}
