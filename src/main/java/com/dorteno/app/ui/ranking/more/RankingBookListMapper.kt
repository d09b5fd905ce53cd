/*
 * Maps a RankingBookList into a ComponentResource by wrapping the list unchanged, with null and
 * true as the other two arguments.
 */
package com.dorteno.app.ui.ranking.more

import app.model.RankingBookList
import app.result.ComponentResource

internal class RankingBookListMapper(
    private val viewModel: RankingMoreViewModel
) : (RankingBookList) -> ComponentResource {
    override fun invoke(rankingBookList: RankingBookList): ComponentResource {
        return ComponentResource(rankingBookList, null, true)
    }
}
