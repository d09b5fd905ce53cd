/*
 * Builds an H5ResourceConfig from a fetched H5ConfigsModel. It copies md5, interval and cycle, and
 * turns each page model into an H5PageConfig.
 */
package group.deny.ad.core

import group.deny.ad.core.network.H5ConfigsModel
import vc.H5PageConfig
import vc.H5ResourceConfig

internal data object H5ResourceConfigMapper : (H5ConfigsModel) -> H5ResourceConfig {
    /**
     * enabled is the inverse of disabled, so a model with disabled true yields enabled false.
     */
    override fun invoke(model: H5ConfigsModel): H5ResourceConfig =
        H5ResourceConfig(
            md5 = model.md5,
            interval = model.interval,
            cycle = model.cycle,
            enabled = model.disabled.not(),
            pages = model.configs.map { configs ->
                H5PageConfig(
                    id = configs.id,
                    link = configs.link,
                    showNum = configs.showNum,
                    displayNum = configs.showNum,
                    showTime = configs.showTime,
                    showTimeMax = configs.showTimeMax,
                    clickPro = configs.clickPro,
                    resumePro = configs.resumePro,
                    rules = configs.rules
                )
            }
        )
}
