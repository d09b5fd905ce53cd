/*
 * On a fetch error, a refresh with a null or empty cache forwards the error. Every other case
 * completes without emitting any item, cached or not.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel

class StoreRecommendCacheFallback(
    private val recommend: List<StoreRecommendModel>?,
    private val refresh: Boolean,
    private val emitter: io.reactivex.FlowableEmitter<List<StoreRecommendModel>>
) :
    (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        if (recommend.isNullOrEmpty() && refresh) {
            emitter.onError(throwable)
        } else {
            emitter.onComplete()
        }
    }
}
