package com.dorteno.app.ui.profile

import app.model.UserInfo

/**
 * Every user is forwarded to userSubject as is.
 */
class RequestUserHandler(private val viewModel: ProfileViewModel) : Function1<UserInfo, Unit> {
        override fun invoke(user: UserInfo) {
            viewModel.userSubject.onNext(user)
        }
    }
