/*
 * Emits the constructor's email on resultSubject, whatever Boolean value arrives.
 */
package com.dorteno.app.ui.settings.email.bindemail

class SetEmailPassDisposable1(val viewModel: BindEmailViewModel, val email: String) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        viewModel.resultSubject.onNext(email)
    }


}
