/*
 * Emits each received reward summary, unchanged, on the view model's reward subject for its
 * observers.
 */
package com.dorteno.app.ui.bookdetail

import app.model.RewardSummary

class RewardTopThreeHandler(private val viewModel: BookDetailViewModel) : Function1<RewardSummary, Unit> {
    override fun invoke(rewardSummary: RewardSummary) {
        viewModel.rewardSubject.onNext(rewardSummary)
    }
}
