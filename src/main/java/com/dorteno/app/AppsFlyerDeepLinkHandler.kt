/*
 * Routes AppsFlyer deep links and deferred Facebook app links to
 * DortenoApplication.handleOneLinkUri, passing a URI, a source channel and a deferred flag. For
 * AppsFlyer results the deep link value comes first, and the decoded af_ddl parameter is used only
 * as a fallback for deferred links.
 */
package com.dorteno.app

import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.facebook.applinks.AppLinkData
import java.net.URLDecoder

class AppsFlyerDeepLinkHandler(
    private val application: DortenoApplication
) : AppLinkData.CompletionHandler, DeepLinkListener {

    override fun onDeepLinking(result: DeepLinkResult) {
        val deepLinkResult = result.deepLink ?: return

        var url = deepLinkResult.getStringValue("af_ddl") ?: ""
        val isDeferred = deepLinkResult.isDeferred ?: false
        val link = deepLinkResult.deepLinkValue ?: ""
        var channel = deepLinkResult.mediaSource ?: ""

        deepLinkResult.mediaSource
        // The deep link value wins whenever it is non-empty; af_ddl is routed only when that value
        // is empty and the link is deferred, and otherwise nothing happens.
        when {
            link.isNotEmpty() -> {
                application.handleOneLinkUri(link, channel, isDeferred)
            }
            url.isNotEmpty() && isDeferred -> {
                url = URLDecoder.decode(url, "UTF-8")
                application.handleOneLinkUri(url, channel, true)
            }
        }
    }

    /**
     * A deferred Facebook app link is routed like a onelink, with Facebook as its source.
     */
    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
        val link = appLinkData?.targetUri?.toString() ?: return
        application.handleOneLinkUri(link, "facebook", false)
    }
}
