/*
 * Serializes a Recommend2Model to JSON, records the current time, and stores the JSON under keys
 * scoped by language, appPage, section and the getBalance() value, then emits the model and
 * completes.
 */
package com.elritix.data

import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.Recommend2Model
import com.elritix.data.network.model.Recommend2ModelJsonAdapter

class GetRecommendWithCache2SaveLambda(
    private val repository: RecommendDataRepository,
    private val appPage: String,
    private val emitter: io.reactivex.FlowableEmitter<Recommend2Model>
) : (Recommend2Model) -> Unit {
    override fun invoke(dto: Recommend2Model) {
        val userId = repository.coreStore.getBalance().toString()
        val adapter =
            Recommend2ModelJsonAdapter((repository.coreStore.cacheStore.delegate as CacheClient).serializer)
        val json = adapter.toJson(dto)
        // With language "en", appPage "home", section 3 and balance 42, the time key is
        // "en:home:recommend2_time:3_42".
        repository.coreStore.cacheStore.setTime(
            System.currentTimeMillis(),
            StringBuilder().append(repository.coreStore.cacheStore.getLanguage()).append(":")
                    .append(appPage).append(":recommend2_time:")
                    .append(repository.coreStore.cacheStore.getSection()).append("_").append(userId).toString()
        )
        // The data key for the same inputs is "en:home:recommend2:3_42", so the two keys differ
        // only in their recommend2 segment.
        repository.coreStore.cacheStore.putString(
            "${repository.coreStore.cacheStore.getLanguage()}:$appPage:recommend2:${repository.coreStore.cacheStore.getSection()}" + "_" + userId,
            json
        )
        emitter.onNext(dto)
        emitter.onComplete()
    }
}
