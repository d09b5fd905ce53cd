/*
 * Converts a list of network rank-book models into domain RankingBook objects, one per element, in
 * the same order.
 */
package com.elritix.data

import app.mapper.toRankBook
import app.model.RankingBook
import com.elritix.data.network.model.RankBookModel

object RankBookListMapper : (List<RankBookModel>) -> List<RankingBook> {
    override fun invoke(p: List<RankBookModel>) = p.map { it.toRankBook() }
}
