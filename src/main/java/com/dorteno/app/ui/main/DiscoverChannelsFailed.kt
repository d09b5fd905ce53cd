/*
 * When loading channels fails, publishes a fixed two-item list, ranking and home, to the view
 * model's channel subject; the error itself is not used.
 */
package com.dorteno.app.ui.main

import app.model.DiscoverChannel

class DiscoverChannelsFailed(
    private val viewModel: MainViewModel
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        viewModel.channelListSubject.onNext(
            listOf(
                DiscoverChannel("ranking", "Ranking"),
                DiscoverChannel("home", "Home"),
            )
        )
    }
}
