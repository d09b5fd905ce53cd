/*
 * Reads the cached VIP owner entry keyed by the current userId and maps it to a UserAction, or
 * returns null when nothing is cached.
 */
package com.elritix.data

import app.mapper.toUserVipOwner
import app.model.UserAction

internal class CoreStoreListenVipInfoVipInfo1(private val store: CoreStore) : () -> UserAction? {
    override fun invoke(): UserAction? = store.cacheStore.getUserVipOwner("vip_detail_info:user:${store.userId}")?.toUserVipOwner()
}
