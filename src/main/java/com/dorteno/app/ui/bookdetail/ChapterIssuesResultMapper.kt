package com.dorteno.app.ui.bookdetail

import app.model.MessageResult
import app.result.ComponentResource
import app.result.SuccessState

internal object ChapterIssuesResultMapper : Function1<MessageResult, ComponentResource<MessageResult>> {

    /**
     * Stateless, so a single object serves every call. It wraps the MessageResult as a success.
     */
    override fun invoke(it: MessageResult): ComponentResource<MessageResult> {
        return ComponentResource(SuccessState, it)
    }
}
