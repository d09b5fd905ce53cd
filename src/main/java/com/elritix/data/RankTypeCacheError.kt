/*
 * Ends a rank-name stream after a failure: if no rank names were already held, it passes the error
 * on; otherwise it completes the stream normally.
 */
package com.elritix.data

import com.elritix.data.network.model.RankNameModel

class RankTypeCacheError(
    private val rankName: List<RankNameModel>?,
    private val emitter: io.reactivex.FlowableEmitter<List<RankNameModel>>
) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        // A null list counts the same as an empty one, so both lead to onError.
        if (rankName.isNullOrEmpty()) {
            emitter.onError(p1)
        } else emitter.onComplete()
    }
}
