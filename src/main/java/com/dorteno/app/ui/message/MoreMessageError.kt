/*
 * Reports a failure to load more messages to the view model by pushing an error resource onto
 * moreMessageState.
 */
package com.dorteno.app.ui.message

import errors.ApiError
import resource.Resource
import resource.ResourceState

class MoreMessageError(private val model: NotificationViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // The code and the description each come from their own ApiError.from call on the same
        // throwable.
        model.moreMessageState.onNext(Resource(ResourceState.Error(ApiError.from(it).code, ApiError.from(it).desc)))
    }
}
