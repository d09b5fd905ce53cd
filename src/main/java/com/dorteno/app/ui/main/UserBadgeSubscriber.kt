package com.dorteno.app.ui.main

import io.reactivex.Completable

class UserBadgeSubscriber(
    private val viewModel: MainViewModel
) : (Unit) -> Completable {

    /**
     * Errors are swallowed, so a failed badge fetch still completes normally.
     */
    override fun invoke(it: Unit): Completable {
        return viewModel.userRepository
            .getBadge()
            .doOnSuccess(UserBadgeForwarder(viewModel))
            .ignoreElement()
            .onErrorComplete()
    }
}
