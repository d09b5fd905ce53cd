/*
 * After a delete succeeds, pushes the result to deleteSubject first, then pushes the held id array
 * to loadMoreSubject.
 */
package com.dorteno.app.ui.message

import app.model.MessageResult

internal class DeleteMessageResultHandler(
    private val viewModel: NotificationViewModel,
    private val arr: IntArray
) : (MessageResult) -> Unit {
    override fun invoke(result: MessageResult) {
        viewModel.deleteSubject.onNext(result)
        viewModel.loadMoreSubject.onNext(arr)
    }
}
