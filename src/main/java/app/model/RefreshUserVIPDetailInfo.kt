/*
 * Refreshes VIP detail info. The callback from firPreprocess updates the database, stores the JSON
 * under the key given by the caller and invalidates user_detail_vip_info, in that order. sec maps
 * the reply to a UserAction.
 */
package app.model

import com.elritix.data.UserDataRepository
import com.elritix.common.transform.RxStore
import com.elritix.data.cache.CacheClient as BookCache
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.UserVipOwnerModelJsonAdapter
import app.model.UserAction
import app.mapper.toUserVipOwner

object RefreshUserVIPDetailInfo {

    fun firPreprocess(
        repository: UserDataRepository,
        key: String
    ): (UserVipOwnerModel) -> Unit {
        return {
            // The database update comes first, so if the later cast or write fails, the database
            // still holds the new values.
            repository.coreStore.databaseStore.updateVipInfo(it)
            val cacheStore = repository.coreStore.cacheStore
            cacheStore.putString(
                key,
                UserVipOwnerModelJsonAdapter((cacheStore.delegate as BookCache).serializer()).toJson(it)
            )
            // This invalidation runs last, after both stores have been written.
            RxStore.invalidate("user_detail_vip_info")
        }
    }

    val sec: (UserVipOwnerModel) -> UserAction = {
        it.toUserVipOwner()
    }
}
