package com.dorteno.app.ui.reader

import app.model.MessageResult
import app.result.ComponentResource
import app.result.SuccessState

/**
 * Wraps a message result into a successful [ComponentResource].
 */
internal object RewardsResultMapper : Function1<MessageResult, ComponentResource<MessageResult>> {
    /**
     * Always SuccessState; failures are wrapped separately in onErrorReturn.
     */
    override fun invoke(it: MessageResult) = ComponentResource(SuccessState, it)
}
