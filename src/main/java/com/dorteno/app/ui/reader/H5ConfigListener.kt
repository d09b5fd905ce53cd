/*
 * Reacts to an H5 on/off flag. When the flag is on and a config is available, it prepares the H5
 * page, sets touch from the config's percent and loads the config's URL. When the flag is on
 * without a config, it disposes both pending subscriptions and resets the page. When the flag is
 * off, it only resets the page.
 */
package com.dorteno.app.ui.reader

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import group.deny.h5.H5ConfigManager

/** 根据 H5 配置加载 H5 页面，没有配置时取消定时任务并重置 H5 页面。 */
internal class H5ConfigListener(private val fragment: ReaderFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            val h5Config = H5ConfigManager.selectNextConfig()
            if (h5Config != null) {
                fragment.initH5Page()
                // percent 为 100 时始终可触摸，否则按百分比随机决定
                fragment.binding.touchView.setTouchEnable(h5Config.percent == 100 || (1..100).random() <= h5Config.percent)
                // If no WebView exists after init, the URL is not loaded, but the touch state has
                // already been set.
                val webView = fragment.webView ?: return
                JSHookAop.loadUrl(webView, h5Config.url)
                webView.loadUrl(h5Config.url)
            } else {
                H5ConfigManager.configDisposable?.let {
                    it.dispose()
                    H5ConfigManager.disposables.a(it)
                }
                H5ConfigManager.configDisposable = null
                H5ConfigManager.hideDisposable?.let {
                    it.dispose()
                    H5ConfigManager.disposables.a(it)
                }
                H5ConfigManager.hideDisposable = null
                fragment.resetH5Page()
            }
        } else {
            fragment.resetH5Page()
        }
    }
}
