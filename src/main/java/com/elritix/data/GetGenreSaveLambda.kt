/*
 * Caches a loaded genre list as JSON under "<language>:genre:<sectionId>", stores the current time
 * under a separate ":time" key, and then emits the list and completes the emitter.
 */
package com.elritix.data

import com.elritix.data.cache.CacheClient
import com.squareup.moshi.Types
import com.elritix.data.network.model.GenreModel

class GetGenreSaveLambda(
    private val repository: RecommendDataRepository,
    private val sectionId: Int,
    private val emitter: io.reactivex.FlowableEmitter<List<GenreModel>>
) : (List<GenreModel>) -> Unit {
    override fun invoke(dto: List<GenreModel>) {
        // If the delegate is not a CacheClient, the cast throws ClassCastException before anything
        // is stored.
        repository.coreStore.cacheStore.putString(
            "${repository.coreStore.cacheStore.getLanguage()}:genre:${sectionId}",
            (repository.coreStore.cacheStore.delegate as CacheClient).serializer.adapter<List<Any?>>(Types.newParameterizedType(List::class.java, GenreModel::class.java)).toJson(dto)
        )
        val key =
            "${repository.coreStore.cacheStore.getLanguage()}:${repository.coreStore.cacheStore.getLanguage()}:genre:${sectionId}:time"
        repository.coreStore.cacheStore.setTime(System.currentTimeMillis(), key)
        // Emitting only after both writes means subscribers receive data that is already cached.
        emitter.onNext(dto)
        emitter.onComplete()
    }
}
