/*
 * Drives ExternalWebFragment's WebView. It serves cached offline html, js and css files for
 * whitelisted hosts, and sends navigation either back into the fragment (behind a login step when
 * opened from feedback) or out to other apps. It also switches the progress bar and error state
 * around page loads, and passes app and device details to the page when loading finishes. The
 * WebResourceRequest overloads delegate to the string-URL overloads, which hold the logic.
 * Interception needs OfflineFileCache.files to be populated; while it is empty, cacheable requests
 * go to the network.
 */
package com.dorteno.app.ui.web

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.android.gms.measurement.internal.b0_2
import group.deny.app.util.AppUtils
import com.dorteno.app.startAfterLogin
import app.web.WebFileTypes
import h5.H5OfflineConfig
import h5.OfflineFileCache

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.TimeZone

import org.json.JSONException
import org.json.JSONObject

class ExternalWebViewClient(private val fragment: ExternalWebFragment) : WebViewClient() {
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        return shouldInterceptRequest(view, request.url.toString())
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        shouldOverrideUrlLoading(view, request.url.toString())
        // Always true, so the WebView never navigates by itself: the fragment loads the URL or
        // another app opens it.
        return true
    }

    // Serves locally cached web files for the known hosts instead of loading them from the network.
    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
        System.currentTimeMillis()

        // Only http and https requests can be served from the cache; other schemes get default
        // handling.
        if (!url.startsWith("http://") && !url.startsWith("https://")) return super.shouldInterceptRequest(
            view, url
        )

        val host = Uri.parse(url).host ?: return super.shouldInterceptRequest(view, url)
        // Hosts match by suffix, so "m.example.com" matches a whitelist entry "example.com".
        if (H5OfflineConfig.domainWhiteList.none { host.endsWith(it) }) return super.shouldInterceptRequest(view, url)

        var filename: String? =
            Uri.parse(url).lastPathSegment?.takeIf { segment -> WebFileTypes.EXTENSIONS.any { segment.endsWith(it) } }
        if (filename.isNullOrEmpty()) {
            return super.shouldInterceptRequest(view, url)
        }

        // This script always comes from the app assets, even if the offline cache is empty; if
        // opening fails, the response is still returned, with a null stream.
        if (filename == "interactor_proxy.js") {
            var stream: InputStream? = null
            try {
                stream = view.context.assets.open("interactor_proxy.js")
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return WebResourceResponse("text/javascript", "UTF-8", stream)
        }

        if (OfflineFileCache.files.isEmpty()) {
            return super.shouldInterceptRequest(view, url)
        }

        // The extension is the text after the last dot, so "main.min.js" gives "js".
        val extension = filename.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.last()
        // Cache keys are the MD5 of the file name alone, so equally named files under different
        // paths resolve to the same cached file.
        filename = AppUtils.md5(filename)
        val file = OfflineFileCache.files[filename]?.let { File(it) }
        // A missing cache entry or a file deleted from disk falls back to the network.
        if (file == null || !file.exists()) {
            return super.shouldInterceptRequest(view, url)
        }

        System.currentTimeMillis()
        var stream: InputStream? = null
        try {
            stream = FileInputStream(file)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        // The MIME type follows the extension; any other extension closes the opened stream and
        // falls back to default loading.
        return when (extension) {
            "html" -> {
                file.name
                WebResourceResponse(
                    "text/html",
                    "UTF-8",
                    stream
                )
            }

            "js" -> {
                WebResourceResponse(
                    "text/javascript",
                    "UTF-8",
                    stream
                )
            }

            "css" -> {
                WebResourceResponse(
                    "text/css",
                    "UTF-8",
                    stream
                )
            }

            else -> {
                stream?.close()
                super.shouldInterceptRequest(view, url)
            }
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        url: String
    ): Boolean {
        // When opened from feedback, every link, whatever its scheme, loads in the fragment only
        // after the login step runs its action.
        if (fragment.fromFeedBack) {
            fragment.startAfterLogin(
                source = "help_center",
                action = { fragment.loadUrl(url) }
            )
        } else if (url.startsWith("http") || url.startsWith("https")) {
            // Any URL beginning with "http" stays inside the fragment.
            fragment.loadUrl(url)
        } else {
            // Other schemes, such as mailto:, are handed to an external app.
            val context = fragment.requireContext()
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    addCategory(Intent.CATEGORY_DEFAULT)
                    data = Uri.parse(url)
                })
            } catch (e: Exception) {
                // Failures such as having no app for the scheme are logged, and the click is then
                // ignored.
                e.printStackTrace()
            }
        }
        return true
    }

    override fun onPageFinished(
        view: WebView,
        url: String
    ) {
        // injectAppInfo makes the super.onPageFinished call itself, so it is not repeated here.
        injectAppInfo(view, url)
        if (!fragment.isBindingNull) {
            fragment.requireBinding().progress.visibility = View.GONE
        }
    }

    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?
    ) {
        super.onPageStarted(view, url, favicon)
        if (fragment.isBindingNull) return
        // Each new load clears any earlier error state and restarts the progress bar at 0.
        fragment.statusController.showContent()
        fragment.requireBinding().progress.run {
            visibility = View.VISIBLE
            setProgress(0)
        }
    }

    override fun onReceivedError(
        view: WebView, errorCode: Int, description: String, failingUrl: String
    ) {
        // Errors can arrive after the fragment is detached, so the UI is touched only while it is
        // added and bound.
        if (fragment.isAdded && !fragment.isBindingNull) {
            fragment.requireBinding().progress.visibility = View.GONE
            fragment.statusController.showError()
        }
    }

    // Passes the app and device information to the page's JS bridge.
    fun injectAppInfo(view: WebView, url: String) {
        super.onPageFinished(view, url)
        val name = fragment.appName
        val system = android.os.Build.VERSION.RELEASE
        val timezone = TimeZone.getDefault().id
        val context = view.context
        // The operator string is "simOperator;networkCountryIso", for example "310260;us", or just
        // ";" with no SIM or network.
        val simOperator = (context.getSystemService(
            Context.TELEPHONY_SERVICE
        ) as TelephonyManager).let {
            "${it.simOperator};${it.networkCountryIso}"
        }
        val deviceModel = "${Build.BRAND} ${Build.MODEL}"
        val paramsObj = JSONObject().let {
            // If any put throws, the fields added before it are still sent.
            try {
                it.put("version", "1.5.0")
                it.put("scheme", "dorteno")
                it.put("platform", "Android")
                it.put("system", system)
                it.put("app_name", name)
                it.put("fc", "1")
                it.put("timezone", timezone)
                it.put("operator", simOperator)
                it.put("device_model", deviceModel)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            it
        }
        // The JSON object goes to the page as a string, together with the name "registerHandler".
        b0_2.k(view, "registerHandler", paramsObj.toString())
    }
}
