/*
 * Serves recommendations for one page and section from the cache first, then from the network when
 * the cache is empty or older than 30 minutes. The cache key combines language, app page, section
 * and the value of coreStore.getBalance(), so each combination gets its own entry.
 */
package com.elritix.data

import com.elritix.common.transform.SingleErrorTransformer
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RecommendModelJsonAdapter
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import util.isValid

class RecommendWithCacheOnSubscribe(
    val recommendType: Int?,
    val repository: RecommendDataRepository,
    val appPage: String,
    val nextPage: Int?
) :
        ObservableOnSubscribe<RecommendModel> {
    override fun subscribe(emitter: ObservableEmitter<RecommendModel>) {

        // An explicit recommendType wins; null falls back to the section stored in the cache.
        val section = recommendType ?: repository.coreStore.cacheStore.getSection()
        val userId = repository.coreStore.getBalance().toString()
        val (time, model) = repository.coreStore.cacheStore.run {
            val language = getLanguage()
            val json = getString("$language:$appPage:recommend:${section}_$userId", "")
            if (json.isBlank()) {
                // With no cached JSON the time is 0 and the model is empty, so nothing is emitted
                // and a fetch always follows.
                0L to RecommendModel()
            } else {
                val time = getLong("$language:$appPage:recommend_time:${section}_$userId")
                time to (RecommendModelJsonAdapter(
                    (delegate as CacheClient).serializer
                ).fromJson(json) ?: RecommendModel())
            }
        }

        // A cached model with null or empty items is neither emitted nor treated as fresh.
        if (model.items?.isNotEmpty() == true) emitter.onNext(model)

        // Cached recommendations younger than 30 minutes are used without a network request
        if (time.isValid() && time + 30 * 60 * 1000 >= System.currentTimeMillis() && model.items?.isNotEmpty() == true) {
            // The limit 30 * 60 * 1000 is 1,800,000 ms, so a cache written 20 minutes ago
            // completes the stream here.
            emitter.onComplete()
            return
        }

        // ignoreElement and onErrorComplete turn an inner failure into completion, so the bare
        // subscribe() never receives the error; observers learn of it only through the doOnError
        // branch.
        repository.coreStore.run {
            networkStore.api.getRecommend(appPage, section, nextPage)
                    .compose(SingleErrorTransformer())
                    .doOnSuccess {
                        repository.saveRecommend(section, appPage, it)
                        emitter.onNext(it)
                        emitter.onComplete()
                    }
                    .doOnError {
                        // The error is passed on only if no cached items were shown; otherwise the
                        // stale list stays and the stream completes.
                        if (model.items.isNullOrEmpty()) emitter.onError(it) else emitter.onComplete()
                    }
                    .ignoreElement()
                    .onErrorComplete()
        }.subscribe()
    }
}
