package com.elritix.data

import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.VipPreemptInfoModel
import com.elritix.data.network.model.VipPreemptInfoModelJsonAdapter

/**
 * Stores one JSON copy of the preempt info per book.
 */
internal class VipPreemptInfoSaver(
    private val repository: VipDataRepository,
    private val bookId: Int,
) : (VipPreemptInfoModel) -> Unit {
    override fun invoke(model: VipPreemptInfoModel) {
        val store = repository.store
        val cacheStore = store.cacheStore
        // The cast requires the cache to be a CacheClient; any other cache type throws
        // ClassCastException.
        val serializer = VipPreemptInfoModelJsonAdapter((cacheStore.delegate as CacheClient).serializer)
        val data = serializer.toJson(model)
        // The key includes bookId, so a later save for the same book replaces the earlier one.
        cacheStore.putString("vip_preempt_info_$bookId", data)
    }
}
