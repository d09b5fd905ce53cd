/*
 * Converts a network score model into ScoreInfo, copying scored, score and score time and
 * rebuilding the positive, neutral and negative counts as a ScoreDetail.
 */
package com.elritix.data

import com.elritix.data.network.model.ScoreModel
import domain.ScoreDetail
import domain.ScoreInfo

object SearchBookScoreMapper : (ScoreModel) -> ScoreInfo  {
    override fun invoke(it: ScoreModel): ScoreInfo = ScoreInfo(
        it.scored, it.score, it.scoreTime, ScoreDetail(
            it.detail.positiveCount, it.detail.neutralCount, it.detail.negativeCount
        )
    )
}
