/*
 * Publishes each fetched user info unchanged on the view model's extension state subject.
 */
package com.dorteno.app.ui.bookdetail

import app.model.UserInfo

class RequestUserHandler(private val viewModel: BookDetailViewModel):Function1<UserInfo,Unit>{
    override fun invoke(u:UserInfo){
        viewModel.extensionState.onNext(u)
    }
}
