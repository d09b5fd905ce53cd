/*
 * Reads the current user's discount info from the string cache, decodes it with the generated
 * Moshi adapter, and builds a DiscountInfo, or returns null when nothing usable is stored.
 */
package app.model

import com.elritix.data.UserDataRepository
import com.squareup.moshi.JsonAdapter
import com.elritix.data.cache.CacheClient as BookCache
import com.elritix.data.network.model.DiscountInfoModel
import com.elritix.data.network.model.DiscountInfoModelJsonAdapter
import app.model.DiscountInfo

object GetUserDiscountInfo {

    fun sec(repository: UserDataRepository): () -> DiscountInfo? {
        return {
            // The key holds the value of getBalance(); for example, 7 gives discount_info:user:7.
            val key = "discount_info:user:${repository.coreStore.getBalance()}"
            val cacheStore = repository.coreStore.cacheStore
            val json = cacheStore.getString(key, "")
            val adapter: JsonAdapter<DiscountInfoModel> =
                DiscountInfoModelJsonAdapter((cacheStore.delegate as BookCache).serializer())
            // A blank stored string skips decoding. A missing entry falls back to the default, so
            // it also gives null.
            val model = if (!json.isBlank()) adapter.fromJson(json) else null
            // A null model, from blank input or from fromJson, gives a null result.
            model?.let {
                DiscountInfo(it.type, it.discount, it.status, it.title, it.endTime)
            }
        }
    }
}
