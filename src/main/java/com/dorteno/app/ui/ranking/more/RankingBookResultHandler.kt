/*
 * Forwards each ComponentResource to the view model's onRankBookListResult, together with the
 * limit fixed when the handler was built.
 */
package com.dorteno.app.ui.ranking.more

import app.result.ComponentResource

internal class RankingBookResultHandler(
    private val viewModel: RankingMoreViewModel,
    private val limit: Int
) : (ComponentResource) -> Unit {
    override fun invoke(result: ComponentResource) {
        viewModel.onRankBookListResult(result, limit)
    }
}
