/*
 * Maps each RankNameModel to a RankName with the same id and name, in order.
 */
package com.elritix.data

import com.elritix.data.network.model.RankNameModel
import sa.RankName

private object RankingTypeMapper : (List<RankNameModel>) -> List<RankName> {
    override fun invoke(rankNames: List<RankNameModel>): List<RankName> {
        return rankNames.map { RankName(it.id, it.name) }
    }
}
