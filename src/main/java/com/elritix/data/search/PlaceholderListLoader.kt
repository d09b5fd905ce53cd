/*
 * Reads the search placeholder list for a section from a JSON string in the repository cache and
 * returns its book names as placeholders. When the list is missing or stale, it refreshes the JSON
 * and its timestamp in the background. The timestamp sits under the data key plus ":time" and is
 * written through MMKV's default instance, while the JSON is written through the repository cache.
 */
package com.elritix.data.search

import com.tencent.mmkv.MMKV
import com.elritix.common.transform.RxStore
import com.elritix.common.transform.SingleExceptionTransformer
import com.elritix.data.search.SearchDataRepository.Companion.SEARCH_PLACEHOLDER_KEY
import com.elritix.data.search.network.model.PlaceholderListModel
import com.elritix.data.search.network.model.PlaceholderListModelJsonAdapter
import com.elritix.data.searchcache.CacheClient
import searchmodel.PlaceholderList
import searchmodel.SearchPlaceholder

internal class PlaceholderListLoader(
    private val section: Int?,
    private val repository: SearchDataRepository,
    private val num: Int?
) : () -> PlaceholderList {
    override fun invoke(): PlaceholderList {
        val key = SEARCH_PLACEHOLDER_KEY
        val sex = section ?: repository.storeProvider.cache.f()
        val cache = repository.storeProvider.cache
        val cacheKey = "$key:$sex"
        val json = cache.e(cacheKey, "")
        // A blank string means no list was saved, so the time becomes 0 and the model empty, which
        // forces a refresh below.
        val saved = if (json.isBlank()) {
            Pair(0L, PlaceholderListModel())
        } else {
            val time = cache.d("$cacheKey:time")
            // The cast throws if cache.c is not a CacheClient. A null parse result gives an empty
            // model but keeps the stored time, so staleness still follows that time.
            val model = PlaceholderListModelJsonAdapter((cache.c as CacheClient).moshi()).fromJson(json)
            Pair(time, model ?: PlaceholderListModel())
        }
        if (saved.first.toLong() == 0L ||
            System.currentTimeMillis() - saved.first.toLong() > repository.cacheTimeMillis
        ) {
            // Refresh the cached list in the background; subscribers are notified through RxStore
            repository.storeProvider.remote.d.placeholderList(sex, num ?: 0)
                .doOnSuccess { data ->
                    val store = repository.storeProvider.cache
                    val dataKey = "$key:$sex"
                    store.h(dataKey, PlaceholderListModelJsonAdapter((store.c as CacheClient).moshi()).toJson(data))
                    MMKV.defaultMMKV().encode("$dataKey:time", System.currentTimeMillis())
                    // Notifies with the bare key rather than the per-section data key.
                    RxStore.refresh(key)
                }
                .compose(SingleExceptionTransformer.INSTANCE)
                .subscribe()
        }

        // Only each book's name is kept, taken from the saved copy, which may be stale while a
        // refresh runs.
        return PlaceholderList(saved.second.books.map { SearchPlaceholder(it.name) })
    }

}
