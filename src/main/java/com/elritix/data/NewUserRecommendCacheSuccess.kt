/*
 * Persists fetched new-user recommendations as JSON with a save time, then emits the list as the
 * only item and completes. The keys combine language, section and balance text, so a change in any
 * of them points to a different cache entry.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.StoreRecommendModel

class NewUserRecommendCacheSuccess(
    private val storeDataRepository: StoreDataRepository,
    private val section: Int,
    private val emitter: io.reactivex.FlowableEmitter<List<StoreRecommendModel>>
) : (List<StoreRecommendModel>) -> Unit {

    override fun invoke(recommend: List<StoreRecommendModel>) {
        storeDataRepository.coreStore.cacheStore.run {
            val saveTime = System.currentTimeMillis()
            val list = recommend
            val userId = storeDataRepository.coreStore.getBalance().toString()
            val language = getLanguage()
            val adapter =
                (delegate as CacheClient).serializer.adapter<List<StoreRecommendModel>>(Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java))
            val json = adapter.toJson(list)
            // For language "en", section 5 and balance 150, the keys are
            // "en:store_recommend_new_user_time5_150" and "en:store_recommend_new_user5_150".
            setTime(saveTime, "$language:store_recommend_new_user_time$section" + "_$userId")
            putString("$language:store_recommend_new_user$section" + "_$userId", json)
        }
        emitter.onNext(recommend)
        emitter.onComplete()
    }
}
