/*
 * Wraps a message result, unchanged, in a component resource marked with the success state.
 */
package com.dorteno.app.ui.web

import app.model.MessageResult
import app.result.ComponentResource
import app.result.SuccessState

internal object ReportResultMapper : (MessageResult) -> ComponentResource<MessageResult> {
  override fun invoke(it: MessageResult) =
    ComponentResource(SuccessState, it)
}
