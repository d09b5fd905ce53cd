/*
 * Falls back on a failed exclusive-recommendation fetch. The error reaches the stream only when
 * refreshing with no cached records.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.FlowableEmitter

internal class ExclusiveRecommendError(
        private val recommend: List<StoreRecommendModel>?,
        private val refresh: Boolean,
        private val emitter: FlowableEmitter<List<StoreRecommendModel>>
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (recommend.isNullOrEmpty() && refresh) {
            emitter.onError(throwable)
        } else {
            // When not refreshing, an empty list is still emitted, and a null list just completes.
            recommend?.also(emitter::onNext)
            emitter.onComplete()
        }
    }

}
