/*
 * Rx Action that, when run, emits a success result pairing rewardId and voteCount into the view
 * model's rewardResult.
 */
package com.dorteno.app.ui.gift

import io.reactivex.functions.Action
import app.result.ComponentResource
import app.result.SuccessState

class PairEmitTask(
    val viewModel: RewardViewModel,
    val rewardId: Int,
    val voteCount: Int,
) : Action {
    override fun run() {
        viewModel.rewardResult.onNext(ComponentResource(SuccessState, Pair(rewardId, voteCount)))
    }
}
