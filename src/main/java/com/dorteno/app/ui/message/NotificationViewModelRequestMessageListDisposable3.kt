package com.dorteno.app.ui.message

import model.MessageList
import app.result.ComponentResource

internal class NotificationViewModelRequestMessageListDisposable3(
    private val viewModel: NotificationViewModel
) : (ComponentResource<MessageList>) -> Unit {
    override fun invoke(message: ComponentResource<MessageList>) {
        // Forwards each resource to stateSubject unchanged.
        viewModel.stateSubject.onNext(message)
    }
}
