/*
 * Converts top-ranking network models into domain TopRanking objects, turning each model's books
 * into rank books and carrying its title and id over unchanged.
 */
package com.elritix.data

import app.mapper.toRankBook
import app.model.TopRanking
import com.elritix.data.network.model.TopRankingModel

object TopRankingMapper : (List<TopRankingModel>) -> List<TopRanking> {
    override fun invoke(p: List<TopRankingModel>) = p.map {
        // The inner it is a book and shadows the outer ranking model.
        TopRanking(it.books.map { it.toRankBook() }, it.title, it.id)
    }
}
