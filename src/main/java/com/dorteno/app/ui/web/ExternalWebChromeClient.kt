/*
 * Connects WebView chrome events to ExternalWebFragment. Loading progress drives the fragment's
 * progress bar, and page titles go to its toolbar and the view model's pageTitle stream.
 * File-chooser requests open a system picker, and the ValueCallback is kept on the fragment so its
 * activity-result handling can return the chosen files. Binding checks drop events that arrive
 * after the fragment's view is gone.
 */
package com.dorteno.app.ui.web

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.util.Patterns
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class ExternalWebChromeClient(private val fragment: ExternalWebFragment) : WebChromeClient() {
    override fun onProgressChanged(
        view: WebView,
        newProgress: Int
    ) {
        if (fragment.isBindingNull) return
        with(fragment.requireBinding().progress) {
            // Progress 100 is not applied here; ExternalWebViewClient.onPageFinished hides the bar
            // once loading ends.
            if (newProgress == 100) return@with
            setProgress(newProgress)
        }
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        if (fragment.activity == null) {
            return
        }
        // A title that is itself a web URL is neither shown in the toolbar nor published to the
        // view model.
        if (Patterns.WEB_URL.matcher(title).matches()) return
        if (!fragment.isBindingNull) fragment.requireBinding().toolbar.title = title
        fragment.viewModel.pageTitle.onNext(title)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // This must be stored before the picker launches, because the fragment answers the page
        // through it when the result comes back.
        fragment.filePathCallback = filePathCallback
        val type = "*/*"
        val select = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra("data", true)
            setType(type)
            setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, type)
        }
        // 1001 is the request code the fragment handles in its activity result
        fragment.startActivityForResult(
            Intent.createChooser(select, ""),
            1001
        )
        return true
    }
}
