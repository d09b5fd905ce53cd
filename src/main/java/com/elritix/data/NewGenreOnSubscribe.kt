/*
 * Builds a cache-then-network stream of new-genre lists: a cached list is emitted at once, and a
 * fresh copy is fetched unless the cache is under a day old. A fetched list is saved and emitted
 * before completion.
 */
package com.elritix.data

import com.elritix.common.transform.SingleErrorTransformer
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.NewGenreListModelJsonAdapter
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.util.concurrent.TimeUnit

class NewGenreOnSubscribe(
    val repository: RecommendDataRepository,
    val genreType: Int
) : ObservableOnSubscribe<NewGenreListModel> {
    override fun subscribe(emitter: ObservableEmitter<NewGenreListModel>) {
        val (time, model) = repository.coreStore.run {
            val language = cacheStore.getLanguage()
            val modelKey = "$language:newGenre:$genreType"
            val json = cacheStore.getString(modelKey, "")
            // A blank string means nothing is cached, so parsing is skipped and model stays null.
            val model: NewGenreListModel? = if (json.isBlank()) {
                null
            } else {
                NewGenreListModelJsonAdapter((cacheStore.delegate as CacheClient).serializer).fromJson(json)
            }
            val time =
                cacheStore.getLong("$language:$modelKey:time")
            time to model
        }

        model?.let {
            emitter.onNext(it)
        }

        // Cached genres younger than one day are used without a network request
        if (time + TimeUnit.DAYS.toMillis(1) >= System.currentTimeMillis() && model != null) {
            emitter.onComplete()
            return
        }

        repository.coreStore.run {
            networkStore.api.getNewGenre(genreType)
                .compose(SingleErrorTransformer())
                .doOnSuccess {
                    repository.saveNewGenre(genreType, it)
                    emitter.onNext(it)
                    emitter.onComplete()
                }
                .doOnError {
                    // If a cached list was already emitted, a network error ends the stream
                    // normally so observers keep the stale data.
                    if (model == null) emitter.onError(it) else emitter.onComplete()
                }
        }.subscribe()
    }
}
