/*
 * Stores a NewGenreListModel as JSON under "<language>:newGenre:<sectionId>", writes the current
 * time under a key built from that key plus ":time", and then emits the model and completes.
 */
package com.elritix.data

import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.NewGenreListModelJsonAdapter

class GetNewGenreSaveLambda(
    private val repository: RecommendDataRepository,
    private val sectionId: Int,
    private val emitter: io.reactivex.FlowableEmitter<NewGenreListModel>
) : (NewGenreListModel) -> Unit {
    override fun invoke(dto: NewGenreListModel) {
        val adapter =
            NewGenreListModelJsonAdapter((repository.coreStore.cacheStore.delegate as CacheClient).serializer)
        val key = "${repository.coreStore.cacheStore.getLanguage()}:newGenre:$sectionId"
        repository.coreStore.cacheStore.putString(
            key,
            adapter.toJson(dto)
        )
        repository.coreStore.cacheStore.setTime(
            System.currentTimeMillis(),
            "${repository.coreStore.cacheStore.getLanguage()}:$key:time"
        )
        emitter.onNext(dto)
        emitter.onComplete()
    }
}
