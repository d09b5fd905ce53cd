package router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a banner, message or page link inside the app. A web address opens in the app's web page;
 * any other link goes to the app's own screen whose intent filter takes it, told where it came
 * from by a source_page query parameter. Returns false when no screen of the app takes the link,
 * so the caller can fall back.
 */
class BannerRouter {

    fun navigate(context: Context, url: String?, source: String? = null): Boolean {
        if (url.isNullOrBlank()) return false
        val uri = Uri.parse(url.trim())
        val intent = if (uri.scheme == "http" || uri.scheme == "https") {
            Intent().setClassName(context, WEB_ACTIVITY).putExtra("url", uri.toString())
        } else {
            val target = if (source != null && uri.isHierarchical && uri.getQueryParameter(SOURCE_PAGE) == null) {
                uri.buildUpon().appendQueryParameter(SOURCE_PAGE, source).build()
            } else {
                uri
            }
            Intent(Intent.ACTION_VIEW, target).setPackage(context.packageName)
        }
        if (intent.resolveActivity(context.packageManager) == null) return false
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return true
    }

    fun route(context: Context, url: String?, source: String? = null): Boolean = navigate(context, url, source)

    fun routing(context: Context, url: String?): Boolean = navigate(context, url)

    fun open(context: Context, url: String?, source: String? = null): Boolean = navigate(context, url, source)

    fun handleActions(context: Context, url: String?, source: String?): Boolean = navigate(context, url, source)

    fun handle(context: Context, url: String?, source: String? = null): Boolean = navigate(context, url, source)

    companion object {
        const val SOURCE_PAGE = "source_page"
        const val WEB_ACTIVITY = "com.dorteno.app.ui.web.ExternalWebActivity"

        /** A link worth routing: it names a scheme and a host. */
        @JvmStatic
        fun isValidLink(url: String?): Boolean = common.ErrorMessages.isSupportedUri(url)
    }
}
