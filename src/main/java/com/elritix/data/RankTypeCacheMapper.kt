/*
 * Maps each cached rank-name model to a RankType built from its id and name, keeping the list
 * order.
 */
package com.elritix.data

import app.model.RankType
import com.elritix.data.network.model.RankNameModel

object RankTypeCacheMapper : (List<RankNameModel>) -> List<RankType> {
    override fun invoke(p: List<RankNameModel>) = p.map { RankType(it.id, it.name) }
}
