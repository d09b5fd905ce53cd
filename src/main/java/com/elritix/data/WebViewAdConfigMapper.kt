/*
 * Maps a WebViewAdConfigModel to a WebViewAdConfig, passing ads, enabled, start time and end time
 * positionally in that order.
 */
package com.elritix.data

import com.elritix.data.network.model.WebViewAdConfigModel
import model.WebViewAdConfig

internal object WebViewAdConfigMapper : (WebViewAdConfigModel) -> WebViewAdConfig {
    override fun invoke(it: WebViewAdConfigModel): WebViewAdConfig =
        WebViewAdConfig(it.ads, it.enabled, it.startTime, it.endTime)
}
