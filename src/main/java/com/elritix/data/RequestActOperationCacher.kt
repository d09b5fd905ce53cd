/*
 * Caches an activity list for one pop position through cacheColumns, stamped with the current time
 * and balance. RequestActOperationLoader's background refresh uses it; invalidating
 * act_operation:popPosition afterwards makes that position's subscribers reload.
 */
package com.elritix.data

import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.ActOperationListModel

/**
 * 单个活动详情缓存
 * @param popPosition 调用本cacher的接口对应的位置
 */
internal class RequestActOperationCacher(
    private val repository: BenefitsDataRepository,
    private val popPosition: Int
) : (ActOperationListModel) -> Unit {

    override fun invoke(model: ActOperationListModel) {
        repository.coreStore.run {
            val now = System.currentTimeMillis()
            val balance = getBalance()
            // The cache is written before the invalidation, so a reload triggered by act_operation
            // sees the new entry and not the old one.
            cacheStore.cacheColumns(now, balance, popPosition, model)
            RxStore.invalidate("act_operation:$popPosition")
        }
    }
}
