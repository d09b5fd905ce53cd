/*
 * When a resource succeeds, asks the score view model to search the score for the current book,
 * using 0 if the id is not numeric.
 */
package com.dorteno.app.ui.bookdetail

import app.result.ComponentResource
import app.result.SuccessState

class SubscribeSearchScoreHandler(private val fragment: BookDetailFragment) :
    (ComponentResource<*>) -> Unit {
    override fun invoke(it: ComponentResource<*>) {
        when (it.state) {
            SuccessState -> {
                fragment.scoreViewModel.searchScore(fragment.bookId.toIntOrNull() ?: 0)
            }
            else -> Unit
        }
    }
}
