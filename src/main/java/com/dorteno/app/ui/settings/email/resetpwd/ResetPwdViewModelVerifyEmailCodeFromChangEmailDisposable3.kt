/*
 * Ignores the change-email verify result and returns the repository's user-info Single, which
 * becomes the next step of the Rx chain.
 */
package com.dorteno.app.ui.settings.email.resetpwd

import io.reactivex.Single
import app.model.MessageResult

internal class ResetPwdViewModelVerifyEmailCodeFromChangEmailDisposable3 internal constructor(private val viewModel: ResetPwdViewModel) : Function1<MessageResult, Single<*>> {
    override fun invoke(it: MessageResult): Single<*> = viewModel.repository.userInfoSingle()
}
