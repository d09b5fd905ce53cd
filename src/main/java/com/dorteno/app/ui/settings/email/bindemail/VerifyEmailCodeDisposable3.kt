/*
 * Pushes each UnlockStatus it receives onto the view model's loadingSubject unchanged.
 */
package com.dorteno.app.ui.settings.email.bindemail

import model.UnlockStatus

class VerifyEmailCodeDisposable3(val viewModel: BindEmailViewModel) : (UnlockStatus) -> Unit {
    override fun invoke(p1: UnlockStatus) {
        viewModel.loadingSubject.onNext(p1)
    }

}
