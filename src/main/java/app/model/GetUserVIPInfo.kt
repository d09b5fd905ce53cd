/*
 * Reads the current user's VIP info from the string cache, decodes it with the generated Moshi
 * adapter, and maps it with toVipInfo. It returns null when nothing usable is stored.
 */
package app.model

import com.elritix.data.UserDataRepository
import com.squareup.moshi.JsonAdapter
import com.elritix.data.cache.CacheClient as BookCache
import com.elritix.data.network.model.VIPInfoModel
import com.elritix.data.network.model.VIPInfoModelJsonAdapter
import app.model.VipInfo as VIPInfo
import app.mapper.toVipInfo

object GetUserVIPInfo {

    fun sec(repository: UserDataRepository): () -> VIPInfo? {
        return {
            // For example, a getBalance() value of 7 gives the key vip_info:user:7.
            val key = "vip_info:user:${repository.coreStore.getBalance()}"
            val cacheStore = repository.coreStore.cacheStore
            val json = cacheStore.getString(key, "")
            val adapter: JsonAdapter<VIPInfoModel> =
                VIPInfoModelJsonAdapter((cacheStore.delegate as BookCache).serializer())
            // Blank or missing JSON skips decoding, and fromJson may also return null. Either way
            // the call returns null and toVipInfo is not run.
            val model = if (!json.isBlank()) adapter.fromJson(json) else null
            model?.toVipInfo()
        }
    }
}
