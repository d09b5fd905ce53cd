/*
 * Forwards a successful UserScoreInfo to the controller; a null payload and every non-success
 * state are ignored.
 */
package com.dorteno.app.ui.bookdetail

import app.model.UserScoreInfo
import app.result.ComponentResource
import app.result.SuccessState

class SubscribeUserScoreHandler(private val fragment: BookDetailFragment) :
    (ComponentResource<*>) -> Unit {
    override fun invoke(it: ComponentResource<*>) {
        when (it.state) {
            SuccessState -> {
                // The cast admits null, which the let below then skips.
                val data = it.data as UserScoreInfo?
                data?.let { userScore ->
                    fragment.controller.setUserScoreInfo(userScore)
                }
            }
            else -> Unit
        }
    }
}
