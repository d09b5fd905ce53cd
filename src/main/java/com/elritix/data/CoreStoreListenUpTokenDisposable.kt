/*
 * Copies a received UserInfo into the shared CoreStore: the token, the network token, the mapped
 * user, the id and the login type. It then clears the new-user flag for accounts registered more
 * than a week ago.
 */
package com.elritix.data

import nb.UserInfo
import yb.BookEntityMapper

internal class CoreStoreListenUpTokenDisposable(private val store: CoreStore) : (UserInfo) -> Unit {
    override fun invoke(info: UserInfo) {
        store.token = info.token
        // A null token reaches the network store as an empty string, while store.token keeps the
        // null.
        store.networkStore.setToken(info.token ?: "")
        store.userInfo = BookEntityMapper.toUser(info)
        store.userId = info.id
        store.loginType = info.loginType
        if (info.type == 9) {
            info.expireTime.compareTo(System.currentTimeMillis() / 1000)
        }
        store.javaClass
        store.javaClass
        // Users who registered more than seven days ago are no longer new.
        val weekAgo = (System.currentTimeMillis() - 604800000) / 1000
        if (info.registerTime < weekAgo) store.cacheStore.putBoolean("is_new_user", false)
    }
}
