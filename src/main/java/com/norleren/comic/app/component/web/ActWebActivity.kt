/*
 * Shows a web page inside the app. start puts the url into the intent, and onCreate reads it back
 * and loads it in a WebView that fills the screen.
 */
package com.norleren.comic.app.component.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Shows the web page at the url it was started with; links open inside it.
 */
class ActWebActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        // This default client keeps link taps in this view; without a client, the WebView hands
        // them to another app.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // With no url extra, getStringExtra gives null and the elvis substitutes an empty string.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

    companion object {
        /**
         * start writes this key and onCreate reads it, so the two must stay the same.
         */
        private const val EXTRA_URL = "url"

        @JvmStatic
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, ActWebActivity::class.java).putExtra(EXTRA_URL, url))
        }
    }
}
