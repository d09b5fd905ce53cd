/*
 * Pushes each MessageResult onto loadingSubject, which VerifyEmailCodeDisposable3 also feeds with
 * UnlockStatus values.
 */
package com.dorteno.app.ui.settings.email.bindemail

import app.model.MessageResult

class VerifyEmailCodeFromChangEmailDisposable1(val viewModel: BindEmailViewModel) : (MessageResult) -> Unit {
    override fun invoke(p1: MessageResult) {
        viewModel.loadingSubject.onNext(p1)
    }


}
