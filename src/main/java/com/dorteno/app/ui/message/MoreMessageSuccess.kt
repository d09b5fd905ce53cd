/*
 * Pushes a received message page onto the view model's moreMessageState, or an Empty resource when
 * the page holds no messages.
 */
package com.dorteno.app.ui.message

import resource.Resource
import resource.ResourceState
import sa.MessageListPage

class MoreMessageSuccess(private val model: NotificationViewModel) : (MessageListPage) -> Unit {
    override fun invoke(page: MessageListPage) {
        // A null message list is treated the same as an empty one.
        if (page.messages.isNullOrEmpty()) {
            model.moreMessageState.onNext(Resource(ResourceState.Empty))
        } else {
            model.moreMessageState.onNext(Resource(page))
        }
    }
}
