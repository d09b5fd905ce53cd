/*
 * Marks a successful prize claim by emitting a success resource holding true on giftShareSubject;
 * the returned message itself is not read.
 */
package com.dorteno.app.ui.reader.end

import app.model.MessageResult
import app.result.ComponentResource
import app.result.SuccessState

internal class EndViewModelDedicatedPrize(private val viewModel: EndViewModel) : Function1<MessageResult, Unit> {
    override fun invoke(message: MessageResult) {
        viewModel.giftShareSubject.onNext(ComponentResource(SuccessState, true))
    }
}
