/*
 * Wraps a loaded notification page in a ComponentResource marked SuccessState, with the page as
 * its data.
 */
package com.dorteno.app.ui.message

import model.NotificationListResult
import app.result.ComponentResource
import app.result.SuccessState

internal object MessageListResultMapper :
    (NotificationListResult) -> ComponentResource<NotificationListResult> {
    override fun invoke(list: NotificationListResult) = ComponentResource(SuccessState, list)
}
