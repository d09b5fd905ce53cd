/*
 * After a successful like vote, emits a success resource holding true on recommendSubject, then
 * logs the vote to analytics with the book id as a string.
 */
package com.dorteno.app.ui.reader.end

import group.deny.app.analytics.SensorsAnalytics
import app.model.MessageResult
import app.result.ComponentResource
import app.result.SuccessState

internal class EndViewModelVoteLikeSubscribe(private val viewModel: EndViewModel) : Function1<MessageResult, Unit> {
    override fun invoke(message: MessageResult) {
        viewModel.recommendSubject.onNext(ComponentResource(SuccessState, true))
        SensorsAnalytics.logRecommendVote(viewModel.bookId.toString())
    }
}
