package com.dorteno.app.ui.bookdetail

import app.model.Recommend

/**
 * Passes recommendations to the controller with no filtering or empty check; built with the view
 * model instead, it forwards each recommendation result unchanged to commentListState.
 */
class RecommendHandler private constructor(
    private val fragment: BookDetailFragment?,
    private val viewModel: BookDetailViewModel?,
) : (Recommend) -> Unit {
    constructor(fragment: BookDetailFragment) : this(fragment, null)

    constructor(viewModel: BookDetailViewModel) : this(null, viewModel)

    override fun invoke(recommend: Recommend) {
        if (fragment != null) {
            fragment.controller.setRecommend(recommend)
        } else {
            viewModel!!.commentListState.onNext(recommend)
        }
    }
}
