/*
 * Discards the incoming MessageResult and returns userRepository.fetchUserInfo(), so a chain can
 * continue with the user info request.
 */
package com.dorteno.app.ui.settings.email.bindemail

import app.model.MessageResult
import data.ActionSingle

class VerifyEmailCodeDisposable2(val viewModel: BindEmailViewModel) : (MessageResult) -> ActionSingle {
    override fun invoke(it: MessageResult): ActionSingle {
        return viewModel.userRepository.fetchUserInfo()
    }


}
