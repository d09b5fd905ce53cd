/*
 * Forwards each recommendation exposure change to saViewModel's recommend show timer, tagged with
 * the details page and with the item position as rank.
 */
package com.dorteno.app.ui.bookdetail

class RecommendExposureListener(private val fragment: BookDetailFragment) :
    (String, Boolean, Int) -> Unit {
    override fun invoke(recommendId: String, isShow: Boolean, position: Int) {
        fragment.saViewModel.startOrCancelRecommendShowTimer(
            bookId = recommendId,
            sourcePage = "details",
            rank = position,
            isFullExposure = isShow,
        )
    }
}
