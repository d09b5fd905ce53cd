/*
 * Ends a tab-list stream after a failure: a held list with tabs completes the stream and an empty
 * one passes the error on, which is the same outcome as RankingTab2CacheError.
 */
package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel

class RankingTabCacheError(
    private val rankTabList: RankingTabListModel,
    private val emitter: io.reactivex.FlowableEmitter<RankingTabListModel>
) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        if (rankTabList.tabs.isNotEmpty()) {
            emitter.onComplete()
        } else emitter.onError(p1)
    }
}
