/*
 * Caches freshly fetched banners and then hands them on as the single item of a Flowable before
 * completing. The list is turned into JSON through a list adapter, and a save time and the JSON
 * are stored under a pair of matching keys.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.BannerModel

class BannerCacheSuccess(
    private val storeDataRepository: StoreDataRepository,
    private val section: Int,
    private val channelId: Int,
    private val emitter: io.reactivex.FlowableEmitter<List<BannerModel>>
) : (List<BannerModel>) -> Unit {

    override fun invoke(banner: List<BannerModel>) {
        storeDataRepository.coreStore.cacheStore.run {
            val saveTime = System.currentTimeMillis()
            val adapter =
                (delegate as CacheClient).serializer.adapter<List<BannerModel>>(Types.newParameterizedType(List::class.java, BannerModel::class.java))
            val userId = storeDataRepository.coreStore.getBalance().toString()
            val language = getLanguage()
            // With language "en", section 2, balance 150 and channel 7, the keys are
            // "en:store_banner_time2_150_7" and "en:store_banner2_150_7".
            setTime(
                saveTime,
                "$language:store_banner_time$section" + "_${userId}_$channelId"
            )
            val json = adapter.toJson(banner)
            putString("$language:store_banner$section" + "_${userId}_$channelId", json)
        }
        // Emission comes after the write, so an exception while casting, serializing or storing
        // means this function calls neither onNext nor onComplete.
        emitter.onNext(banner)
        emitter.onComplete()
    }
}
