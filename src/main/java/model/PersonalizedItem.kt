package model

import app.model.StoreRecommend

/**
 * A personalized section: its id, title and recommendation when it has one.
 */
data class PersonalizedItem(
    val id: Int,
    val title: String,
    val recommend: StoreRecommend?
)
