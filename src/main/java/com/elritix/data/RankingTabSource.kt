/*
 * Emits the ranking tabs for one tab: first the copy cached under a per-user key, then either
 * completion or a network refresh. If the cache is fresh and has tabs, no request is made.
 * Otherwise the api result is saved through saveRankingTab and emitted. A failed request completes
 * quietly when cached tabs were already emitted, and errors otherwise. saveRankingTab writes the
 * time stamp under the same key that subscribe reads back.
 */
package com.elritix.data

import com.elritix.common.transform.SingleErrorTransformer
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabListModelJsonAdapter
import util.isValid
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import app.vellerio.CacheWrapper

internal class RankingTabSource(
    private val tabId: Int?,
    private val repository: RankDataRepository
) : FlowableOnSubscribe<RankingTabListModel> {
    @Throws(Exception::class)
    override fun subscribe(emitter: FlowableEmitter<RankingTabListModel>) {
        // A null tabId falls back to the cached section.
        val tabId = tabId ?: repository.coreStore.cacheStore.getSection()
        val cache = repository.coreStore.cacheStore
        val uid = repository.coreStore.getBalance()
        // With getBalance giving 7 and tab 3, the key is 7:rank_tab:3 and its stamp is
        // 7:7:rank_tab:3:time.
        val key = "$uid:rank_tab:$tabId"
        val json = cache.getString(key, "")
        val (time, dataCache) = if (json.isBlank()) {
            Pair(0L, RankingTabListModel())
        } else {
            val cachedTime = cache.getLong("$uid:$key:time")
            val model = RankingTabListModelJsonAdapter((cache.delegate as CacheClient).serializer)
                .fromJson(json)
            Pair(cachedTime, model ?: RankingTabListModel())
        }
        // Emit the cached tabs first; only go to the network when the cache is stale or empty.
        if (dataCache.tabs.isNotEmpty()) {
            emitter.onNext(dataCache)
        }
        // Saved at T with cacheDuration D, a call at or before T + D with non-empty tabs completes
        // without a request.
        if (time.isValid() && System.currentTimeMillis() <= time + repository.cacheDuration && dataCache.tabs.isNotEmpty()) {
            emitter.onComplete()
        } else {
            repository.coreStore.networkStore.api.listRankingTab(tabId)
                .compose(SingleErrorTransformer())
                .doOnSuccess {
                    repository.coreStore.cacheStore.saveRankingTab(key, it)
                    emitter.onNext(it)
                    emitter.onComplete()
                }
                .doOnError {
                    // The cached tabs were already emitted, so the stream ends normally rather
                    // than failing.
                    if (dataCache.tabs.isNotEmpty()) {
                        emitter.onComplete()
                    } else {
                        emitter.onError(it)
                    }
                }
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        }
    }
}

/** Keeps the ranking tabs under [key] and stamps the time they were saved, where RankingTabSource reads them. */
private fun CacheWrapper.saveRankingTab(key: String, model: RankingTabListModel) {
    putString(key, RankingTabListModelJsonAdapter((delegate as CacheClient).serializer).toJson(model))
    // For key 7:rank_tab:3, substringBefore(':') gives 7, so the stamp goes to
    // 7:7:rank_tab:3:time, the key RankingTabSource reads.
    setTime(System.currentTimeMillis(), "${key.substringBefore(':')}:$key:time")
}
