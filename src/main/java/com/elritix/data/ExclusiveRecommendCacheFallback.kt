/*
 * Handles a failed fetch by replaying cached recommendations. A null or empty cache passes the
 * error on; otherwise the cached list is emitted and the stream completes.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel

class ExclusiveRecommendCacheFallback(
    private val recommend: List<StoreRecommendModel>?,
    private val emitter: io.reactivex.FlowableEmitter<List<StoreRecommendModel>>
) :
    (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        if (recommend.isNullOrEmpty()) {
            emitter.onError(throwable)
        } else {
            emitter.onNext(recommend)
            emitter.onComplete()
        }
    }
}
