package com.elritix.data

import com.elritix.common.transform.SingleErrorTransformer
import app.model.VipDailyRewards
import io.reactivex.Single

/**
 * Each method maps a network model straight to a domain object; nothing here touches the cache or
 * database.
 */
class VipDataRepository(coreStore: CoreStore) {
    private val store: CoreStore = coreStore

    /**
     * Only the VIP flag and money are kept from the owner reply.
     */
    fun getUserVipOwner(): Single<UserVipOwner> =
        store.networkStore.api.getUserVipOwner()
            .map { model -> UserVipOwner(model.license.isVip, model.money) }
            .compose(SingleErrorTransformer())

    /**
     * Asks the server on the calling thread whether the user is VIP now, and keeps the answer in
     * the store.
     */
    fun getVipStatus(): Boolean =
        store.networkStore.api.getUserVipOwner().blockingGet().isVip.also { store.isVip = it }

    fun getVIPDailyRewards(): Single<UserDailyRewards> =
        store.networkStore.api.getVipDailyRewards()
            .map { model ->
                UserDailyRewards(
                    model.list.map {
                        // Reward items map one to one; couponMonth passes through unchanged.
                        UserDailyRewards.DailyRewardsItem(it.day, it.type, it.count, it.isDraw)
                    },
                    model.couponMonth
                )
            }
            .compose(SingleErrorTransformer())

    fun getUserDailyRewards(): Single<UserDailyRewards> =
        store.networkStore.api.getUserDailyRewards()
            .map { model ->
                UserDailyRewards(
                    model.list.map {
                        // Same shape and mapping as the VIP daily rewards, from a different
                        // endpoint.
                        UserDailyRewards.DailyRewardsItem(it.day, it.type, it.count, it.isDraw)
                    },
                    model.couponMonth
                )
            }
            .compose(SingleErrorTransformer())

    /** The VIP member's reward of the day. */
    val vipDailyRewards: Single<VipDailyRewards>
        get() = store.networkStore.api.getVipDailyRewards()
            .map { VipDailyRewardsMapper(it) }
            .compose(SingleErrorTransformer())
}
