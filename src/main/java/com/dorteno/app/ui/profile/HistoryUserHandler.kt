/*
 * Forwards a received list of history users unchanged to the view model's historyUserSubject.
 */
package com.dorteno.app.ui.profile

import app.model.UserInfo

class HistoryUserHandler(private val viewModel: ProfileViewModel) : Function1<List<UserInfo>, Unit> {
        override fun invoke(historyUsers: List<UserInfo>) {
            viewModel.historyUserSubject.onNext(historyUsers)
        }
    }
