/*
 * Passes the error on only when the captured RecommendModel's books are null or empty; if there
 * are any books, the stream completes instead.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel

class GetRecommendWithCacheErrorLambda(
    private val recommend: RecommendModel,
    private val emitter: io.reactivex.FlowableEmitter<RecommendModel>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (recommend.books.isNullOrEmpty()) {
            emitter.onError(error)
        } else {
            emitter.onComplete()
        }
    }
}
