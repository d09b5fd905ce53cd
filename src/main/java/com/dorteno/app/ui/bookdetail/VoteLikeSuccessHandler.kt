/*
 * Signals a successful vote-like by emitting a success resource that holds true; the returned
 * message itself is not read.
 */
package com.dorteno.app.ui.bookdetail

import app.model.MessageResult
import app.result.ComponentResource
import app.result.SuccessState

class VoteLikeSuccessHandler(private val viewModel: BookDetailViewModel) : Function1<MessageResult, Unit> {
  override fun invoke(messageResult: MessageResult) {
    viewModel.voteLikeSubject.onNext(ComponentResource(SuccessState, true))
  }

}
