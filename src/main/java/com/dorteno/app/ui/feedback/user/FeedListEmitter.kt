/*
 * Pushes every feed-list result it receives into feedListSubject, which the fragment observes and
 * renders.
 */
package com.dorteno.app.ui.feedback.user

import app.result.ComponentResource

internal class FeedListEmitter(
    private val viewModel: UserFeedBackViewModel
) : (ComponentResource<*>) -> Unit {

    override fun invoke(cr: ComponentResource<*>) {
        viewModel.feedListSubject.onNext(cr)
    }
}
