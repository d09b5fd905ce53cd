/*
 * Ends a tab-list stream after a failure: if the held list has no tabs, the error is passed on;
 * otherwise the stream completes normally.
 */
package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel

class RankingTab2CacheError(
    private val rankTabList: RankingTabListModel,
    private val emitter: io.reactivex.FlowableEmitter<RankingTabListModel>
) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        if (rankTabList.tabs.isEmpty()) {
            emitter.onError(p1)
        } else emitter.onComplete()
    }
}
