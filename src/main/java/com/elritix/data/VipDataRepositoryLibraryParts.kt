package com.elritix.data

/*
 * Other-version members of VipDataRepository (an owner reply with license, money and coupon
 * lists; UserVipOwner and UserDailyRewards results), moved here verbatim; nothing calls them, and
 * the tree's UserVipOwnerModel, VipDailyRewardsModel and DailyRewardsModel are of the version the
 * running app uses. Kept out of the build.

    /**
     * Only the VIP flag and money are kept from the owner reply.
     */
    fun getUserVipOwner(): Single<UserVipOwner> =
        store.networkStore.api.getUserVipOwner()
            .map { model -> UserVipOwner(model.license.isVip, model.money) }
            .compose(SingleErrorTransformer())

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

*/
