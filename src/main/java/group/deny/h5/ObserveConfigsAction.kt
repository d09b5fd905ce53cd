/*
 * Copies each emitted item list into the manager's configs. It then rebuilds cachedConfig from
 * repo.userId(), the per-owner interval time, cycle time and block-image settings, and an empty
 * item list.
 */
package group.deny.h5

import com.facebook.appevents.m_2
import config.H5Config
import config.H5ConfigItem
import kotlin.Unit
import kotlin.jvm.functions.Function1

internal class ObserveConfigsAction(
    private val outer: H5ConfigManager,
) : Function1<List<H5ConfigItem>, Unit> {

    override fun invoke(it: List<H5ConfigItem>) {
        // Because the list is cleared before addAll, configs holds only the latest emission and
        // never a merge of older ones.
        outer.configs.clear()
        outer.configs.addAll(it)
        outer.configs.size
        val repo = outer.repo
        val userId = repo.userId()
        val store = repo.store
        // The keys are suffixed with store.ownerId(), so each owner has separate settings.
        val intervalTime = m_2.k().d(0, "h5_config_interval_time:" + store.ownerId())
        val cycleTime = m_2.k().d(0, "h5_config_cycle_time:" + store.ownerId())
        val blockImage = m_2.k().c("h5_config_block_image:" + store.ownerId(), false)
        outer.cachedConfig = H5Config(
            userId,
            intervalTime,
            cycleTime,
            blockImage,
            emptyList(),
        )
        // HideConfigAction reads this value as its delay.
        outer.delaySeconds = intervalTime
        // Called last, after cachedConfig and delaySeconds have been updated.
        outer.isConfigExpired()
    }

}
