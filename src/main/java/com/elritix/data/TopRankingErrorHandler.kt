/*
 * On a fetch error, fails the stream only when the top ranking list given at construction is
 * empty; otherwise it completes and drops the error.
 */
package com.elritix.data

import com.elritix.data.network.model.TopRankingModel
import io.reactivex.FlowableEmitter

private class TopRankingErrorHandler(
    private val ranking: List<TopRankingModel>,
    private val emitter: FlowableEmitter<List<TopRankingModel>>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (ranking.isEmpty()) {
            emitter.onError(error)
        } else {
            emitter.onComplete()
        }
    }
}
