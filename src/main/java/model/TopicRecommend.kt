package model

import app.model.StoreRecommend

/**
 * A topic page: its title and its recommendation sections.
 */
data class TopicRecommend(
    val title: String,
    val stores: List<StoreRecommend>
)
