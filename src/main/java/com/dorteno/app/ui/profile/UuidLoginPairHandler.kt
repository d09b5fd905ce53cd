/*
 * Handles an (id, uuid) pair by calling loginWithUUID with 0 as the middle argument. A success is
 * cast to UserInfo and passed to LoginWithUuidUserHandler, and an error is passed to
 * LoginWithUuidErrorHandler.
 */
package com.dorteno.app.ui.profile

import app.model.UserInfo
import io.reactivex.android.schedulers.AndroidSchedulers

internal class UuidLoginPairHandler(private val fragment: ProfileFragment) :
    (Pair<Long, String>) -> Unit {
    override fun invoke(pair: Pair<Long, String>) {
        val viewModel = fragment.viewModel
        val id = pair.first
        val uuid = pair.second
        val disposables = viewModel.authRepository.loginWithUUID(id, 0, uuid).subscribeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(
            ProfileConsumer(13) { LoginWithUuidUserHandler(viewModel)(it as UserInfo) },
            ProfileConsumer(14) { LoginWithUuidErrorHandler(viewModel)(it as Throwable) }
        )
        // The subscription is kept in the view model's disposables rather than in the fragment's.
        viewModel.disposables.add(disposables)
    }
}
