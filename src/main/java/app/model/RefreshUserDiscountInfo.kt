/*
 * Refreshes discount info. The callback from firPreprocess writes the reply as JSON under the key
 * given by the caller and then invalidates user_discount_info. sec builds the DiscountInfo
 * returned to callers.
 */
package app.model

import com.elritix.data.UserDataRepository
import com.elritix.common.transform.RxStore
import com.elritix.data.cache.CacheClient as BookCache
import com.elritix.data.network.model.DiscountInfoModel
import com.elritix.data.network.model.DiscountInfoModelJsonAdapter
import app.model.DiscountInfo

object RefreshUserDiscountInfo {

    fun firPreprocess(
        key: String,
        repository: UserDataRepository
    ): (DiscountInfoModel) -> Unit {
        return {
            val cacheStore = repository.coreStore.cacheStore
            // The cast to CacheClient throws if the delegate is another type. In that case nothing
            // is written and nothing is invalidated.
            cacheStore.putString(
                key,
                DiscountInfoModelJsonAdapter((cacheStore.delegate as BookCache).serializer()).toJson(it)
            )
            // This invalidation runs only after putString, so the new JSON is already stored.
            RxStore.invalidate("user_discount_info")
        }
    }

    val sec: (DiscountInfoModel) -> DiscountInfo = {
        DiscountInfo(it.type, it.discount, it.status, it.title, it.endTime)
    }
}
