/*
 * Writes a fetched discover channel list to the cache store, then emits it as the single item and
 * completes. Unlike the other cache writers here, the language comes from the constructor, and the
 * keys carry no balance part.
 */
package com.elritix.data

import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.DiscoverChannelListModelJsonAdapter

class ChannelListCacheSuccess(
    private val storeDataRepository: StoreDataRepository,
    private val section: Int,
    private val language: String,
    private val emitter: io.reactivex.FlowableEmitter<DiscoverChannelListModel>
) : (DiscoverChannelListModel) -> Unit {

    override fun invoke(model: DiscoverChannelListModel) {
        storeDataRepository.coreStore.cacheStore.run {
            val saveTime = System.currentTimeMillis()
            val json = DiscoverChannelListModelJsonAdapter((delegate as CacheClient).serializer).toJson(model)
            // Section 1 with language "en" gives "discover_channel_time_1_en" and
            // "discover_channel_list_1_en".
            setTime(saveTime, "discover_channel_time_$section" + "_$language")
            putString("discover_channel_list_$section" + "_$language", json)
        }
        emitter.onNext(model)
        emitter.onComplete()
    }
}
