/*
 * Serializes a SplashModel to JSON with an adapter built on the cache's serializer, then stores it
 * under a key made of the language and the getBalance() value, e.g. "en:splash:42".
 */
package com.elritix.data

import com.elritix.data.network.model.SplashModel
import com.elritix.data.network.model.SplashModelJsonAdapter

class FetchSplashRecommendLambda(private val repository: RecommendDataRepository) :
    (SplashModel) -> Unit {
    override fun invoke(splash: SplashModel) {
        val adapter = SplashModelJsonAdapter(
            repository.coreStore.cacheStore.delegate.getSerializer()
        )
        repository.coreStore.cacheStore.putString(
            "${repository.coreStore.cacheStore.language}:splash:${repository.coreStore.getBalance()}",
            adapter.toJson(splash)
        )
    }
}
