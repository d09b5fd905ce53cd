package com.dorteno.app.ui.profile

import app.model.UserInfo

/**
 * The user value is ignored; only a signal goes to loginSubject.
 */
class LoginWithUuidUserHandler(private val viewModel: ProfileViewModel) :  Function1<UserInfo, Unit>{
        override fun invoke(user: UserInfo) {
            viewModel.loginSubject.onNext(Any())
        }
    }
