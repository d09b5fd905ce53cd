package com.dorteno.app.ui.bookdetail

import model.ErrorInfo
import app.result.ComponentResource
import app.result.SuccessState

internal object ChapterIssuesResultMapper : Function1<ErrorInfo, ComponentResource<ErrorInfo>> {

    /**
     * Stateless, so a single object serves every call. It wraps the ErrorInfo as a success.
     */
    override fun invoke(it: ErrorInfo): ComponentResource<ErrorInfo> {
        return ComponentResource(SuccessState, it)
    }
}
