/*
 * Wraps the ranking tabs in one list, keeping their order.
 */
package app.model

import com.elritix.domain.model.RankingTab

data class RankingTabList(
    val tabs: List<RankingTab>
)
