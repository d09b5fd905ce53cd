/*
 * Turns stored H5 config rows back into H5PageConfig values, one per row in the same order. Every
 * field is copied except userId and lastShowTime, which H5PageConfig is not given.
 */
package group.deny.ad.core

import group.deny.ad.core.database.H5ConfigEntity
import vc.H5PageConfig

internal data object H5PageConfigMapper : (List<H5ConfigEntity>) -> List<H5PageConfig> {
    override fun invoke(configs: List<H5ConfigEntity>): List<H5PageConfig> =
        configs.map { config ->
            H5PageConfig(
                id = config.id,
                link = config.link,
                showNum = config.showNum,
                displayNum = config.displayNum,
                showTime = config.showTime,
                showTimeMax = config.showTimeMax,
                clickPro = config.clickPro,
                resumePro = config.resumePro,
                rules = config.rules,
            )
        }
}
