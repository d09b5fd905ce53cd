/*
 * Posts apiError's code and description as a ProfileError on historyUserSubject, the subject that
 * also gets the success state.
 */
package com.dorteno.app.ui.profile

import oh.apiError

class UpdateNickErrorHandler(private val viewModel: ProfileViewModel) : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) {
            error.apiError().let {
                viewModel.historyUserSubject.onNext(ProfileError(it.code, it.desc))
            }
        }
    }
