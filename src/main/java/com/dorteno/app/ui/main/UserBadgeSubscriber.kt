/*
 * Ignores its input and returns a Completable that fetches the user badge, forwards it, and
 * completes even if the fetch fails.
 */
package com.dorteno.app.ui.main

import io.reactivex.Completable

class UserBadgeSubscriber(
    private val viewModel: MainViewModel
) : (Any) -> Completable {

    override fun invoke(it: Any): Completable {
        return viewModel.userRepository
            .getUserBadge()
            .doOnSuccess(UserBadgeForwarder(viewModel))
            .ignoreElement()
            .onErrorComplete()
    }
}
