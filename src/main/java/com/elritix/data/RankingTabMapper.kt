/*
 * Converts a tab-list network model into RankingTab2 through toRankingTab2, the same mapping that
 * RankingTab2Mapper performs.
 */
package com.elritix.data

import app.mapper.toRankingTab2
import app.model.RankingTab2
import com.elritix.data.network.model.RankingTabListModel

object RankingTabMapper : (RankingTabListModel) -> RankingTab2 {
    override fun invoke(p: RankingTabListModel) = p.toRankingTab2()
}
