/*
 * Stores a fetched banner list in the key-value cache as JSON along with a timestamp, then emits
 * the banners and completes.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.BannerModel
import io.reactivex.FlowableEmitter

internal class StoreBannerSuccess(
        private val repository: StoreDataRepository,
        private val section: Int,
        private val channelId: Int,
        private val emitter: FlowableEmitter<List<BannerModel>>
) : (List<BannerModel>) -> Unit {
    override fun invoke(banners: List<BannerModel>) {
        repository.dataSource.keyValueStore.run {
            val currentTime = System.currentTimeMillis()
            val userId = repository.dataSource.userId().toString()
            val language = language()
            // Here the user id comes before the channel id. Section 1, user 7 and channel 4 give
            // store_banner_time1_7_4, prefixed by language and a colon.
            putLong("$language:store_banner_time${section}_${userId}_$channelId", currentTime)
            putString("$language:store_banner${section}_${userId}_$channelId", (delegate as CacheClient).serializer
                    .adapter<List<BannerModel>>(Types.newParameterizedType(List::class.java, BannerModel::class.java))
                    .toJson(banners))
        }
        // Emits only after both cache writes.
        emitter.onNext(banners)
        emitter.onComplete()
    }
}
