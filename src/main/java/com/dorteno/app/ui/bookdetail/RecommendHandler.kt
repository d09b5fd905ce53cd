package com.dorteno.app.ui.bookdetail

import app.model.Recommend

/**
 * Passes recommendations to the controller with no filtering or empty check.
 */
class RecommendHandler(private val fragment: BookDetailFragment) : (Recommend) -> Unit {
    override fun invoke(recommend: Recommend) {
        fragment.controller.setRecommend(recommend)
    }
}
