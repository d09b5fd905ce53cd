/*
 * Refreshes VIP info. The callback from firPreprocess caches the reply as JSON under the key given
 * by the caller and then invalidates user_vip_info. sec maps the reply with toVipInfo.
 */
package app.model

import com.elritix.data.UserDataRepository
import com.elritix.common.transform.RxStore
import com.elritix.data.cache.CacheClient as BookCache
import com.elritix.data.network.model.VIPInfoModel
import com.elritix.data.network.model.VIPInfoModelJsonAdapter
import app.model.VipInfo as VIPInfo
import app.mapper.toVipInfo

object RefreshUserVIPInfo {

    fun firPreprocess(
        repository: UserDataRepository,
        key: String
    ): (VIPInfoModel) -> Unit {
        return {
            val cacheStore = repository.coreStore.cacheStore
            // The stored JSON can be read back only with the same generated adapter, which decodes
            // it from the cache.
            cacheStore.putString(
                key,
                VIPInfoModelJsonAdapter((cacheStore.delegate as BookCache).serializer()).toJson(it)
            )
            // The invalidation follows the write.
            RxStore.invalidate("user_vip_info")
        }
    }

    val sec: (VIPInfoModel) -> VIPInfo = {
        it.toVipInfo()
    }
}
