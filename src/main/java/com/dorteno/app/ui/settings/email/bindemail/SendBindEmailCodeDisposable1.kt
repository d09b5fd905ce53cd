/*
 * Passes each MessageResult it receives straight onto the view model's codeSubject, with no
 * filtering.
 */
package com.dorteno.app.ui.settings.email.bindemail

import app.model.MessageResult

class SendBindEmailCodeDisposable1(val viewModel: BindEmailViewModel) : (MessageResult) -> Unit {
    override fun invoke(p1: MessageResult) {
        viewModel.codeSubject.onNext(p1)
    }

}
