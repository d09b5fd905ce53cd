/*
 * Replaces stored ad configs with a fetched set without keeping any earlier show times. Rows are
 * deleted for oldUserId, or for the current user when oldUserId is -1. Each config then becomes an
 * entity under the current user with lastShowTime 0. Each entity is inserted in its own
 * transaction, followed by invalidate("ads").
 */
package group.deny.ad.core

import com.facebook.appevents.m_2
import com.elritix.common.transform.RxStore.invalidate
import group.deny.ad.core.database.AdsConfigEntity
import group.deny.ad.core.database.AppDatabase
import vc.AdConfigs

/**
 * 删除数据库旧的广告配置信息，添加新的广告配置信息
 */
internal class FetchAdsConfigSaver(
    private val repository: AdsDataRepository,
    private val oldUserId: Int,
) : (AdConfigs) -> Unit {

    override fun invoke(configs: AdConfigs) {
        // 记录广告配置请求成功时间
        val updateTime = System.currentTimeMillis()
        m_2.k().j(updateTime, "ads_config_update_time:" + repository.store.currentUserId())
        // 删除旧配置
        (repository.store.localProvider.databaseHolder.value as AppDatabase).adConfigDao().deleteAdConfig(
            if (oldUserId == -1) repository.store.currentUserId() else oldUserId
        )
        // Runs once after the delete, even when configs.configs is empty and nothing is inserted
        // afterwards.
        invalidate("ads")
        // Example: oldUserId 7 with current user 42 deletes user 7's rows and writes every new row
        // under 42, while oldUserId -1 deletes user 42's rows.
        configs.configs.values.map { config ->
            val adEntity = AdsConfigEntity(
                id = config.id,
                userId = repository.store.currentUserId(),
                platform = config.platform,
                page = config.page,
                pageTitle = config.pageTitle,
                desc = config.desc,
                reward = config.reward,
                showNum = config.showNum,
                interval = config.interval,
                lastShowTime = 0L,
                totalNum = config.totalNum,
                versionId = config.versionId,
                advertisType = config.advertisType,
                nextAdIntervalTime = config.nextAdIntervalTime,
                loopUnit = config.loopUnit,
                tag = config.tag,
                sortOrder = config.sortOrder,
            )
            // 在事务中插入新配置
            val adConfigDao = (repository.store.localProvider.databaseHolder.value as AppDatabase).adConfigDao()
            val database = adConfigDao.database
            database.assertNotSuspendingTransaction()
            database.beginTransaction()
            try {
                // A throw here rolls back only this one row; rows inserted in earlier iterations
                // are already committed.
                adConfigDao.insertionAdapter.insert(adEntity)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
            invalidate("ads")
        }
    }
}
