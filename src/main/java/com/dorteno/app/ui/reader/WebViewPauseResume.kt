/*
 * After 5 s pauses webView, then after 500 ms more resumes it. Each step is skipped once the view
 * is destroyed.
 */
package com.dorteno.app.ui.reader

import kotlinx.coroutines.delay

suspend fun ReaderFragment.pauseAndResumeWebView() {
    delay(5000)
    if (!isViewDestroyed()) {
        webView?.onPause()
    }
    delay(500)
    if (!isViewDestroyed()) {
        webView?.onResume()
    }
}
