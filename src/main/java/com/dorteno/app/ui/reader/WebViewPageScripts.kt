/*
 * After a 500 ms delay, evaluates each of the config's scripts in the WebView without a result
 * callback.
 */
package com.dorteno.app.ui.reader

import android.webkit.WebView
import app.webpage.H5PageConfig

suspend fun ReaderFragment.runPageScripts(config: H5PageConfig, view: WebView?) {
    kotlinx.coroutines.delay(500L)
    config.scripts.forEach {
        view?.evaluateJavascript(it, null)
    }
}
