/*
 * Handles a failed recommendation fetch: only a refresh with no cached records errors, and
 * otherwise the stream completes.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.FlowableEmitter

internal class StoreRecommendError(
        private val recommend: List<StoreRecommendModel>?,
        private val refresh: Boolean,
        private val emitter: FlowableEmitter<List<StoreRecommendModel>>
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (recommend.isNullOrEmpty() && refresh) {
            emitter.onError(throwable)
        } else {
            // Completes without emitting anything, even when cached records exist.
            emitter.onComplete()
        }
    }

}
