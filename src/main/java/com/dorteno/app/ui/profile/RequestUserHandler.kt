package com.dorteno.app.ui.profile

import app.model.UserInfo

/**
 * Every user is forwarded to userInfoSubject as is.
 */
class RequestUserHandler(private val viewModel: ProfileViewModel) : Function1<UserInfo, Unit> {
        override fun invoke(user: UserInfo) {
            viewModel.userInfoSubject.onNext(user)
        }
    }
