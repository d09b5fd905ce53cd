/*
 * Each notification-list ComponentResource this is invoked with goes to the view model's
 * stateSubject in the order it arrives, whatever its state.
 */
package com.dorteno.app.ui.message

import model.NotificationListResult
import app.result.ComponentResource

internal class MessageListResultConsumer(
    private val viewModel: NotificationViewModel
) : (ComponentResource<NotificationListResult>) -> Unit {
    override fun invoke(message: ComponentResource<NotificationListResult>) {
        // Forwards each resource to stateSubject unchanged.
        viewModel.stateSubject.onNext(message)
    }
}
