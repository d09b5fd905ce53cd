/*
 * Ignores the error it gets and emits a plain signal on refreshSubject.
 */
package com.dorteno.app.ui.profile

class LogOutErrorHandler(private val viewModel: ProfileViewModel) : Function1<Throwable, Unit> {
        override fun invoke(e: Throwable) {
            viewModel.refreshSubject.onNext(Any())
        }
    }
