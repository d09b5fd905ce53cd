package com.dorteno.app.ui.bookdetail

import app.model.UserInfo

/**
 * Takes a UserInfo but emits nothing and keeps no reference to it.
 */
class RequestUserLogHandler(private val viewModel: BookDetailViewModel):Function1<UserInfo,Unit>{
    override fun invoke(it:UserInfo) {
        // The user result needs no further handling here.
    }
}
