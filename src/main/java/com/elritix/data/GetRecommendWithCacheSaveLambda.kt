/*
 * Saves a RecommendModel as JSON in the cache under a key built from language, appPage, the sect
 * value and getBalance(), stores the current time alongside it, and then emits the model and
 * completes.
 */
package com.elritix.data

import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RecommendModelJsonAdapter

class GetRecommendWithCacheSaveLambda(
    private val repository: RecommendDataRepository,
    private val sect: Int,
    private val appPage: String,
    private val emitter: io.reactivex.FlowableEmitter<RecommendModel>
) : (RecommendModel) -> Unit {
    override fun invoke(dto: RecommendModel) {
        val userId = repository.coreStore.getBalance().toString()
        val adapter =
            RecommendModelJsonAdapter((repository.coreStore.cacheStore.delegate as CacheClient).serializer)
        val json = adapter.toJson(dto)
        // With language "en", appPage "home", sect 5 and balance 42, the time key is
        // "en:home:recommend_time:5_42" and the data key below is "en:home:recommend:5_42".
        repository.coreStore.cacheStore.setTime(
            System.currentTimeMillis(),
            StringBuilder().append(repository.coreStore.cacheStore.getLanguage()).append(":")
                    .append(appPage).append(":recommend_time:").append(sect).append("_").append(userId).toString()
        )
        repository.coreStore.cacheStore.putString(
            "${repository.coreStore.cacheStore.getLanguage()}:$appPage:recommend:$sect" + "_" + userId,
            json
        )
        emitter.onNext(dto)
        emitter.onComplete()
    }
}
