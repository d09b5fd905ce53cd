package com.elritix.data

import app.model.RankType
import com.elritix.data.network.model.RankNameModel

object RankTypeListMapper : (List<RankNameModel>) -> List<RankType> {
    /**
     * Keeps only the id and name of each entry, preserving list order.
     */
    override fun invoke(p: List<RankNameModel>) = p.map { RankType(it.id, it.name) }
}
