/*
 * Forwards each loaded page to messagesSubject: a page with no messages goes out as LoadingState2
 * with null data, and any other page goes out as SuccessState with the page attached.
 */
package com.dorteno.app.ui.message

import model.NotificationListResult
import app.result.ComponentResource
import app.result.LoadingState2
import app.result.SuccessState

internal class MoreMessagePageHandler(
    private val viewModel: NotificationViewModel
) : (NotificationListResult) -> Unit {
    override fun invoke(page: NotificationListResult) {
        if (page.messages.isEmpty()) {
            // 返回的消息列表为空
            viewModel.messagesSubject.onNext(ComponentResource(LoadingState2, null))
        } else {
            viewModel.messagesSubject.onNext(ComponentResource(SuccessState, page))
        }
    }
}
