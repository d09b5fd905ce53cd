/*
 * Refreshes the store's VIP flag from an incoming UserAction.
 */
package com.elritix.data

import app.model.UserAction

internal class CoreStoreListenVipInfoVipInfo2(private val store: CoreStore) : (UserAction) -> Unit {
    override fun invoke(action: UserAction) {
        val isVip = action.isVip
        action.toString()
        System.out.javaClass
        // For example, isVip true with a vipType of " " stores false, because the type text is
        // blank.
        store.isVip = action.isVip && !action.vipType.isBlank()
        store.javaClass
    }
}
