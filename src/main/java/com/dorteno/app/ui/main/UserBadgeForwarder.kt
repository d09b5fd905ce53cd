/*
 * Publishes a fetched user badge to the view model's loadSubject.
 */
package com.dorteno.app.ui.main

import app.model.Badge

class UserBadgeForwarder(
    private val viewModel: MainViewModel
) : (Badge) -> Unit {

    override fun invoke(badge: Badge) {
        viewModel.loadSubject.onNext(badge)
    }
}
