/*
 * Stores a freshly fetched AdConfigs set for the current user while keeping each page's last show
 * time. It reads the existing rows first and builds new entities with lastShowTime 0. It copies
 * lastShowTime over by page, deletes the user's old rows, inserts the new list in one transaction,
 * then calls invalidate("ads").
 */
package group.deny.ad.core

import com.facebook.appevents.m_2
import com.elritix.common.transform.RxStore.invalidate
import group.deny.ad.core.database.AdsConfigEntity
import group.deny.ad.core.database.AppDatabase
import kotlin.collections.g0_2
import vc.AdConfigs

/**
 * 将本地已有配置的展示时间合并到新的广告配置中，
 * 再用新的广告配置替换数据库中当前用户的旧配置。
 */
internal class FetchAdsConfigMerger(
    private val repository: AdsDataRepository,
) : (AdConfigs) -> Unit {

    override fun invoke(model: AdConfigs) {
        // 记录广告配置请求成功时间
        val updateTime = System.currentTimeMillis()
        m_2.k().j(updateTime, "ads_config_update_time:" + repository.store.currentUserId())
        // 合并数据库
        val localProvider = repository.store.localProvider
        val userId = repository.store.currentUserId()
        val database = localProvider.databaseHolder.value as AppDatabase
        val oldConfigs = database.adConfigDao().getAdConfigs(userId)
        val newConfigs = g0_2.G(model.configs.values).map { config ->
            AdsConfigEntity(
                id = config.id,
                userId = userId,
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
        }
        // Matching is by page, and the first local row wins. A local row for page X with
        // lastShowTime 1000 gives the new X entity 1000, while a page with no local row keeps 0.
        newConfigs.forEach { adEntity ->
            val localAd = oldConfigs.firstOrNull { it.page == adEntity.page }
            if (localAd != null) {
                adEntity.lastShowTime = localAd.lastShowTime
            }
        }
        // oldConfigs had to be read before this delete, or the show times copied above would be
        // lost. Pages missing from the new set lose their rows here.
        database.adConfigDao().deleteAdConfig(userId)
        // 在事务中插入新配置
        val adConfigDao = database.adConfigDao()
        val roomDatabase = adConfigDao.database
        roomDatabase.assertNotSuspendingTransaction()
        roomDatabase.beginTransaction()
        try {
            // The whole list is written under one transaction, so a throw before
            // setTransactionSuccessful makes endTransaction roll back every new row.
            adConfigDao.insertionAdapter.insert(newConfigs)
            roomDatabase.setTransactionSuccessful()
        } finally {
            roomDatabase.endTransaction()
        }
        invalidate("ads")
    }
}
