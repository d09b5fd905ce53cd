/*
 * Falls back to the cached new-user list after a fetch error. If it has entries, they are emitted
 * followed by completion; if it is null or empty, the error is forwarded.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel

class NewUserRecommendCacheFallback(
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
