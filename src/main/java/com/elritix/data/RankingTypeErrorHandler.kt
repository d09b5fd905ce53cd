/*
 * On failure, passes the error to the subscriber only when the rank name list given at
 * construction is empty; otherwise it just completes.
 */
package com.elritix.data

import com.elritix.data.network.model.RankNameModel
import io.reactivex.FlowableEmitter

private class RankingTypeErrorHandler(
    private val rankName: List<RankNameModel>,
    private val emitter: FlowableEmitter<List<RankNameModel>>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (rankName.isEmpty()) {
            emitter.onError(error)
        } else {
            emitter.onComplete()
        }
    }
}
