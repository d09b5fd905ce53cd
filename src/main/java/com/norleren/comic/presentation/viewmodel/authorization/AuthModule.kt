/*
 * Builds the AuthPresenter by wrapping the account repository in a new AccountUseCase, and passes
 * the code repository and device id on unchanged.
 */
package com.norleren.comic.presentation.viewmodel.authorization

import com.norleren.comic.data.AccountRepository
import com.norleren.comic.data.CodeRepository
import com.norleren.comic.domain.usecase.AccountUseCase

object AuthModule {
    @JvmStatic
    fun providePresenter(accountRepository: AccountRepository, codeRepository: CodeRepository, deviceId: String): AuthPresenter =
            AuthPresenter(AccountUseCase(accountRepository), codeRepository, deviceId)
}
