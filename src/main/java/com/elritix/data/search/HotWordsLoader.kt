/*
 * Returns the cached hot search words for a section at once. When that copy is missing or older
 * than the repository's cache time, it also starts a background request that stores fresh words
 * for later calls.
 */
package com.elritix.data.search

import com.elritix.common.transform.RxStore
import com.elritix.common.transform.SingleExceptionTransformer
import com.elritix.data.search.SearchDataRepository.Companion.HOT_WORD_KEY

internal class HotWordsLoader(private val section: Int?, private val repository: SearchDataRepository) :
    () -> List<String> {
    override fun invoke(): List<String> {
        val key = HOT_WORD_KEY
        // A null section falls back to the value of cache.f(), so each section gets its own key,
        // such as HOT_WORD_KEY:2.
        val sex = section ?: repository.storeProvider.cache.f()
        val saved = repository.storeProvider.cache.b<List<String>>("$key:$sex")
        // A zero timestamp means nothing was saved. With cacheTimeMillis at 60000, a copy saved
        // 90000 ms ago is stale and gets refreshed.
        if (saved.first.toLong() == 0L ||
            System.currentTimeMillis() - saved.first.toLong() > repository.cacheTimeMillis
        ) {
            // Refresh the cached words in the background; subscribers are notified through RxStore
            repository.storeProvider.remote.d.searchHotWords(sex)
                .doOnSuccess { data ->
                    repository.storeProvider.cache.i("$key:$sex", data.toList())
                    RxStore.refresh(key)
                }
                .compose(SingleExceptionTransformer.INSTANCE)
                .subscribe()
        }
        // The old words are returned even when a refresh has started, so this call never waits for
        // the network.
        return saved.second
    }

}
