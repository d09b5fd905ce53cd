package com.dorteno.app.ui.profile

/**
 * Failure sends the same loginSubject signal as LoginWithUuidUserHandler, so observers can't tell
 * the two apart.
 */
class LoginWithUuidErrorHandler(private val viewModel: ProfileViewModel) :  Function1<Throwable, Unit>{
        override fun invoke(e: Throwable) {
            viewModel.loginSubject.onNext(Any())
        }
    }
