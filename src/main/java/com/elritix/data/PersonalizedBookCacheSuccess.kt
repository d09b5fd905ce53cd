/*
 * Emits each fetched personalized model as the only item and completes, but writes it to the cache
 * store only when lastBookId is empty. A non-empty lastBookId therefore skips the cache entirely
 * and leaves any earlier stored model and time as they were.
 */
package com.elritix.data

import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.PersonalizedBookModel
import com.elritix.data.network.model.PersonalizedBookModelJsonAdapter

class PersonalizedBookCacheSuccess(
    private val lastBookId: String,
    private val storeDataRepository: StoreDataRepository,
    private val section: Int,
    private val emitter: io.reactivex.FlowableEmitter<PersonalizedBookModel>
) : (PersonalizedBookModel) -> Unit {

    override fun invoke(model: PersonalizedBookModel) {
        if (lastBookId.isEmpty()) {
            storeDataRepository.coreStore.cacheStore.run {
                val saveTime = System.currentTimeMillis()
                val userId = storeDataRepository.coreStore.getBalance().toString()
                val language = getLanguage()
                val adapter = PersonalizedBookModelJsonAdapter((delegate as CacheClient).serializer)
                val json = adapter.toJson(model)
                // Language "en", section 1 and balance 150 give
                // "en:store_personalized_recommend_time1_150" and
                // "en:store_personalized_recommend1_150".
                setTime(
                    saveTime,
                    "$language:store_personalized_recommend_time$section" + "_$userId"
                )
                putString("$language:store_personalized_recommend$section" + "_$userId", json)
            }
        }
        emitter.onNext(model)
        emitter.onComplete()
    }
}
