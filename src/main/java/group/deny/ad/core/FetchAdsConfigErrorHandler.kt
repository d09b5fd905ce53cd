/*
 * Reacts to a failed config fetch by checking the current user's stored ad configs. Only when rows
 * exist and the first row's versionId is zero or negative are all of that user's rows deleted.
 */
package group.deny.ad.core

import com.elritix.common.transform.RxStore.invalidate
import group.deny.ad.core.database.AppDatabase

internal class FetchAdsConfigErrorHandler(
    private val repository: AdsDataRepository,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        val localProvider = repository.store.localProvider
        val userId = repository.store.currentUserId()
        val localAdsConfig = (localProvider.databaseHolder.value as AppDatabase).adConfigDao().getAdConfigs(userId)
        // 请求失败时，若本地配置的版本号无效，删除本地不正确的数据
        if (localAdsConfig.isNotEmpty() && localAdsConfig[0].versionId <= 0) {
            (localProvider.databaseHolder.value as AppDatabase).adConfigDao().deleteAdConfig(userId)
            // Runs only after that delete. A first row with versionId 0 clears the rows, while
            // versionId 3 or an empty list leaves both untouched.
            invalidate("ads")
        }
    }
}
