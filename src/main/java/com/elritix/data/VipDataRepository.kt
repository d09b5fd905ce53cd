package com.elritix.data

import com.elritix.common.transform.SingleErrorTransformer
import app.model.VipDailyRewards
import io.reactivex.Single

/**
 * Each method maps a network model straight to a domain object; nothing here touches the cache or
 * database.
 */
class VipDataRepository(coreStore: CoreStore) {
    val store: CoreStore = coreStore

    /**
     * Asks the server on the calling thread whether the user is VIP now, and keeps the answer in
     * the store.
     */
    fun getVipStatus(): Boolean =
        store.networkStore.api.getUserVipOwner().blockingGet().isVip.also { store.isVip = it }

    /** The VIP member's reward of the day. */
    val vipDailyRewards: Single<VipDailyRewards>
        get() = store.networkStore.api.getVipDailyRewards()
            .map { VipDailyRewardsMapper(it) }
            .compose(SingleErrorTransformer())
}
