/*
 * Copies fields a, b and c of the score model into a UserScoreInfo, and rebuilds the nested d as a
 * ScoreInfo.
 */
package com.elritix.data

import model.ScoreInfo
import app.model.UserScoreInfo
import com.elritix.data.network.model.ScoreModel

/**Lambda [com.elritix.data.BookDataRepository.searchBookScore] */
internal object SearchBookScoreMap : (ScoreModel) -> UserScoreInfo {
    override fun invoke(p1: ScoreModel) = p1.let {
        UserScoreInfo(it.a, it.b, it.c, it.d.let { ScoreInfo(it.a, it.b, it.c) })
    }
}
