/*
 * Reads the current user's VIP owner data from the cache under a key built from getBalance().
 */
package app.model

import com.elritix.data.UserDataRepository
import app.model.UserAction
import app.mapper.toUserVipOwner

object GetUserVIPDetailInfo {

    fun sec(repository: UserDataRepository): () -> UserAction? {
        return {
            // A cache miss gives null, because the mapping is skipped by ?.
            repository.coreStore.cacheStore.getUserVipOwner("vip_detail_info:user:${repository.coreStore.getBalance()}")
                ?.toUserVipOwner()
        }
    }
}
