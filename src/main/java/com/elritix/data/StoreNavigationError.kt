/*
 * On a failed navigation fetch, errors only when refreshing without cached entries, and otherwise
 * completes the stream after an empty list.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreNavigationModel
import io.reactivex.FlowableEmitter

internal class StoreNavigationError(
        private val navigation: List<StoreNavigationModel>?,
        private val refresh: Boolean,
        private val emitter: FlowableEmitter<List<StoreNavigationModel>>
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Both conditions must hold, so a call that is not a refresh never errors here.
        if (navigation.isNullOrEmpty() && refresh) {
            emitter.onError(throwable)
        } else {
            emitter.onNext(emptyList())
            emitter.onComplete()
        }
    }

}
