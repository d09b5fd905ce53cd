/*
 * Converts one network ranking-book-list model into the domain RankingBookList through the
 * toRankingBookList extension.
 */
package com.elritix.data

import app.mapper.toRankingBookList
import app.model.RankingBookList
import com.elritix.data.network.model.RankingBookListModel

object RankingBookListMapper : (RankingBookListModel) -> RankingBookList {
    override fun invoke(p: RankingBookListModel) = p.toRankingBookList()
}
