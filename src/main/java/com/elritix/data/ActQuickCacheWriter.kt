/*
 * Serializes a quick-activity map model to JSON and saves it in the cache with the time it was
 * saved. Both keys use the language and balance, and the act_quick stream is invalidated
 * afterwards so its subscribers reload.
 */
package com.elritix.data

import com.elritix.common.transform.RxStore
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.ActQuickMapModel
import com.elritix.data.network.model.ActQuickMapModelJsonAdapter

internal class ActQuickCacheWriter(
    private val repository: BenefitsDataRepository
) : (ActQuickMapModel) -> Unit {

    override fun invoke(model: ActQuickMapModel) {
        repository.coreStore.run {
            val now = System.currentTimeMillis()
            val balance = getBalance()
            cacheStore.apply {
                // 放到缓存里
                val language = getLanguage()
                // Throws ClassCastException if the cache is not a CacheClient.
                val modelJson = ActQuickMapModelJsonAdapter((delegate as CacheClient).serializer).toJson(model)
                // These keys must match the ones ActQuickLoader reads. With language en and
                // balance 5 they are en:act_quick_time5 and en:act_quick5.
                setTime(now, "$language:act_quick_time$balance")
                putString("$language:act_quick$balance", modelJson)
                RxStore.invalidate("act_quick")
            }
        }
    }
}
