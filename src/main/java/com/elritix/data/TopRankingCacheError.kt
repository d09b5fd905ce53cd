/*
 * Ends a top-ranking stream after a failure: a null or empty held list passes the error on, while
 * any non-empty list completes the stream normally.
 */
package com.elritix.data

import com.elritix.data.network.model.TopRankingModel

class TopRankingCacheError(
    private val ranking: List<TopRankingModel>?,
    private val emitter: io.reactivex.FlowableEmitter<List<TopRankingModel>>
) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        if (ranking.isNullOrEmpty()) {
            emitter.onError(p1)
        } else {
            emitter.onComplete()
        }
    }
}
