/*
 * Receives a whole SubRecommendModel but caches and emits only its recommend list, so any other
 * fields of the model go no further than this function. The list is stored as JSON beside a save
 * time, and the emitter completes after its one item.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel

class ExclusiveRecommendCacheSuccess(
    private val storeDataRepository: StoreDataRepository,
    private val section: Int,
    private val channelId: String,
    private val emitter: io.reactivex.FlowableEmitter<List<StoreRecommendModel>>
) : (SubRecommendModel) -> Unit {

    override fun invoke(model: SubRecommendModel) {
        storeDataRepository.coreStore.cacheStore.run {
            val saveTime = System.currentTimeMillis()
            val list = model.recommend
            val userId = storeDataRepository.coreStore.getBalance().toString()
            val language = getLanguage()
            val adapter =
                (delegate as CacheClient).serializer.adapter<List<StoreRecommendModel>>(Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java))
            val json = adapter.toJson(list)
            // The data key has an underscore after exclusive_recommend that the time key lacks.
            // Section 3, channel "abc", language "en" and balance 150 give
            // "en:exclusive_recommend_time3_abc_150" and "en:exclusive_recommend_3_abc_150".
            setTime(saveTime, "$language:exclusive_recommend_time$section" + "_${channelId}_$userId")
            putString("$language:exclusive_recommend" + "_$section" + "_${channelId}_$userId", json)
        }
        emitter.onNext(model.recommend)
        emitter.onComplete()
    }
}
