/*
 * Forwards each UnlockStatus it is invoked with onto the view model's emailSubject, unchanged.
 */
package com.dorteno.app.ui.settings.email.bindemail

import model.UnlockStatus

class RequestUserInfoDisposable1(val viewModel: BindEmailViewModel) : (UnlockStatus) -> Unit {

    override fun invoke(p1: UnlockStatus) {
        viewModel.emailSubject.onNext(p1)
    }


}
