/*
 * Builds the account presenters, each new per call, over the repository the caller passes.
 */
package com.norleren.comic.presentation.presenter.account

import com.norleren.comic.data.AccountRepository

/**
 * Both presenters may share one AccountRepository instance.
 */
object PresenterFactory {
    @JvmStatic
    fun createChangePassPresenter(repository: AccountRepository) = ChangePassPresenter(repository)

    @JvmStatic
    fun createBindPhonePresenter(repository: AccountRepository) = BindPhonePresenter(repository)
}
