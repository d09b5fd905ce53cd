/*
 * Turns a failed new-type recommendation fetch into the cached list when one exists, and otherwise
 * passes the error on.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.FlowableEmitter

internal class NewTypeStoreRecommendError(
        private val recommend: List<StoreRecommendModel>?,
        private val emitter: FlowableEmitter<List<StoreRecommendModel>>
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // There is no refresh flag here, so an empty or null cache errors on every call.
        if (recommend.isNullOrEmpty()) {
            emitter.onError(throwable)
        } else {
            emitter.onNext(recommend)
            emitter.onComplete()
        }
    }

}
