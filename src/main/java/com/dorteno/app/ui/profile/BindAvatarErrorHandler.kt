/*
 * Runs the error through apiError and posts its code and description as a ProfileError on
 * historyUserSubject.
 */
package com.dorteno.app.ui.profile

import oh.apiError

class BindAvatarErrorHandler(private val viewModel: ProfileViewModel) :  Function1<Throwable, Unit>{
        override fun invoke(error: Throwable) {
            error.apiError().let {
                viewModel.historyUserSubject.onNext(ProfileError(it.code, it.desc))
            }
        }
    }
