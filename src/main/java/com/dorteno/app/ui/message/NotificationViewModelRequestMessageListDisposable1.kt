package com.dorteno.app.ui.message

import model.MessageList
import app.result.ComponentResource
import app.result.SuccessState

internal object NotificationViewModelRequestMessageListDisposable1 :
    (MessageList) -> ComponentResource<MessageList> {
    /**
     * Every fetched list, empty or not, is marked as success.
     */
    override fun invoke(list: MessageList) = ComponentResource(SuccessState, list)
}
