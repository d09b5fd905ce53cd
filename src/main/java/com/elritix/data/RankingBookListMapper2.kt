/*
 * Performs the same conversion as RankingBookListMapper, turning a RankingBookListModel into a
 * RankingBookList through toRankingBookList.
 */
package com.elritix.data

import app.mapper.toRankingBookList
import app.model.RankingBookList
import com.elritix.data.network.model.RankingBookListModel

object RankingBookListMapper2 : (RankingBookListModel) -> RankingBookList {
    override fun invoke(p: RankingBookListModel) = p.toRankingBookList()
}
