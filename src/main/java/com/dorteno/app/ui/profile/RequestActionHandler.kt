/*
 * Passes each UserAction it receives straight to the view model's actionSubject.
 */
package com.dorteno.app.ui.profile

import app.model.UserAction

class RequestActionHandler(private val viewModel: ProfileViewModel) : Function1<UserAction, Unit> {
        override fun invoke(action: UserAction) {
            viewModel.actionSubject.onNext(action)
        }
    }
