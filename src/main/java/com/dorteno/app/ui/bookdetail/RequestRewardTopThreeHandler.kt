/*
 * Forwards each fetched reward summary unchanged to the view model's reward subject.
 */
package com.dorteno.app.ui.bookdetail

import app.model.RewardSummary

class RequestRewardTopThreeHandler(private val viewModel: BookDetailViewModel) :
  Function1<RewardSummary, Unit> {
  override fun invoke(it: RewardSummary) {
    viewModel.rewardSubject.onNext(it)
  }
}
