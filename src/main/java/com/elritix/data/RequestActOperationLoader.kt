package com.elritix.data

import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationListModelJsonAdapter
import app.mapper.toActOperationList
import app.model.ActData

/**
 * 活动详情
 * @param popPosition 调用本loader的接口对应的位置
 */
internal class RequestActOperationLoader(
    private val repository: BenefitsDataRepository,
    private val popPosition: Int
) : () -> ActData {
    /**
     * Returns cached activities for popPosition immediately, and a refresh starts in the
     * background when the cache is older than 30 minutes.
     */
    override fun invoke(): ActData {
        val model = repository.coreStore.run {
            cacheStore.run {
                val balance = getBalance()
                val language = getLanguage()
                // actOperationJson可能为空
                val actOperationJson = getString(
                    "$language:$balance-$popPosition:act_operation",
                    ""
                )
                // A blank cache gives time 0, so the first call always requests data from the
                // network.
                if (actOperationJson.isBlank()) 0L to ActOperationListModel()
                else {
                    val lastTime = getLong("$language:$balance-$popPosition:act_operation_time")
                    // Throws ClassCastException if the cache is not a CacheClient, and a null parse
                    // result falls back to an empty model.
                    val model = ActOperationListModelJsonAdapter((delegate as CacheClient).serializer).fromJson(actOperationJson)

                    lastTime to (model ?: ActOperationListModel())
                }
            }
        }
        // 如果缓存超过30分钟, 重新调接口, 结果更新缓存
        if (model.first + 1800000L < System.currentTimeMillis()) {
            // 调接口 并更新缓存
            repository.coreStore.networkStore.api.requestActOperation(popPosition)
                .doOnSuccess { RequestActOperationCacher(repository, popPosition).invoke(it) }
                .subscribe()
        }
        // Only activities whose window contains the current time are kept. startTime and endTime are
        // seconds, and the total passes through unchanged.
        return ActOperationListModel(
            operations = model.second.operations.filter {
                it.startTime * 1000 < System.currentTimeMillis() &&
                        it.endTime * 1000 > System.currentTimeMillis()
            },
            total = model.second.total
        ).toActOperationList()
    }
}
