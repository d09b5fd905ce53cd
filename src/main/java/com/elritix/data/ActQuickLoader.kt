/*
 * Returns the cached quick-activity map written by ActQuickCacheWriter, keeping only entries whose
 * f to g window, multiplied by 1000, contains the current time. A cached copy that is missing or
 * more than 30 minutes old starts a background request, so refreshed data reaches only a later
 * call.
 */
package com.elritix.data

import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.ActQuickMapModel
import com.elritix.data.network.model.ActQuickMapModelJsonAdapter
import app.model.ActQuickItem
import app.model.ActQuickResult

internal class ActQuickLoader(
    private val repository: BenefitsDataRepository
) : () -> ActQuickResult {
    override fun invoke(): ActQuickResult {
        val (lastRefreshTime, actModel) = repository.coreStore.run {
            cacheStore.run {
                val balance = getBalance()
                val language = getLanguage()
                val modelJson = getString("$language:act_quick$balance", "")
                // A blank entry gives time 0, which the age check below treats as expired, so an
                // empty cache triggers a request.
                if (modelJson.isBlank())
                    0L to ActQuickMapModel()
                else {
                    val lastTime = getLong("$language:act_quick_time$balance")
                    val model = ActQuickMapModelJsonAdapter((delegate as CacheClient).serializer).fromJson(modelJson) ?: ActQuickMapModel()
                    lastTime to model
                }
            }
        }
        // 缓存超过30分钟, 重新调接口并更新缓存
        if (lastRefreshTime + 1800000L < System.currentTimeMillis())
            // The request is fire-and-forget: on success ActQuickCacheWriter stores the result and
            // invalidates act_quick.
            repository.coreStore.networkStore.api.actQuick()
                .doOnSuccess { ActQuickCacheWriter(repository).invoke(it) }
                .subscribe()
        val filtered = actModel.copy(
            actModel.a.filter {
                // An entry with f 100 and g 200 is kept only while the current time is between
                // 100000 and 200000 milliseconds.
                it.value.f * 1000 < System.currentTimeMillis() &&
                        it.value.g * 1000 > System.currentTimeMillis()
            }.toMutableMap()
        )
        return ActQuickResult(
            filtered.a.mapValues { (_, value) ->
                ActQuickItem(value.a, value.b, value.c, value.d, value.e, value.f, value.g)
            }.toMutableMap()
        )
    }
}
