/*
 * Checks where the web screen attaches the bridge and what the bridge answers, in four independent
 * tests. open builds the web screen on an explicit intent with a url extra, without any routing.
 * The tests cover a page on another host loading unchanged with no AndroidProxy interface, a
 * bridge made with no page, the help centre screen's sign-in, and a page's sign-in and purchase
 * callbacks.
 */
package com.dorteno.app.ui.web

import android.content.Intent
import android.webkit.WebView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.web.JsBridge
import com.dorteno.app.NovelTests
import com.dorteno.app.ui.help.FeedBackActivity
import com.dorteno.app.ui.login.LoginActivity
import dmw.comicworld.app.R
import group.deny.goodbook.injection.AppComponents
import links.WebUrls
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.NovelServer
import start.AppRunner

/** What the web screen gives a page: the bridge only on the H5 host, and the bridge's answers to the page's calls. */
@RunWith(AppRunner::class)
class JsBridgeRulesTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    /**
     * Each call builds a fresh activity, and the url extra is the page it loads.
     */
    private fun open(url: String) = Robolectric.buildActivity(
        ExternalWebActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ExternalWebActivity::class.java).putExtra("url", url)
    ).setup().get()

    @Test
    fun anotherHostsPageLoadsAsItIsWithoutTheBridge() {
        val webView = open(WebUrls.SERVICE_TERMS).requireViewById<WebView>(R.id.web_view)
        // The URL loads exactly as given, with nothing appended.
        assertEquals(WebUrls.SERVICE_TERMS, shadowOf(webView).lastLoadedUrl)
        assertNull(shadowOf(webView).getJavascriptInterface("AndroidProxy"))
    }

    @Test
    fun aBridgeWithoutItsPageAnswersNothing() {
        // The bridge is built only on the application context and is never attached to a WebView
        // or a screen.
        val bridge = JsBridge(RuntimeEnvironment.getApplication())
        // With no page behind it, the user info is an empty JSON object, and close and openUri
        // must return without throwing.
        assertEquals("{}", bridge.requestUserInfo())
        bridge.close()
        bridge.openUri("https://h5host.example/other.html")
        // parseBundle turns unparseable input into an empty Bundle and stores a JSON number as a
        // string, so book_id 7 reads back as "7".
        assertTrue(JsBridge.parseBundle("not json").isEmpty)
        assertEquals("7", JsBridge.parseBundle("""{"book_id":7}""").getString("book_id"))
    }

    @Test
    fun helpCentrePageSignsInForTheHelpCentre() {
        val help = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        val webView = help.requireViewById<WebView>(R.id.web_view)
        // The help centre URL carries a query, so only its start is checked.
        assertTrue(shadowOf(webView).lastLoadedUrl, shadowOf(webView).lastLoadedUrl.startsWith("https://h5host.example/v1/h5/common/helpCenter.html?"))
        (shadowOf(webView).getJavascriptInterface("AndroidProxy") as JsBridge).login()
        // login() starts the sign-in for a result, which is awaited through settle before the
        // intent is taken.
        NovelTests.settle { shadowOf(help).peekNextStartedActivityForResult() != null }
        val login = shadowOf(help).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        // The login intent carries help_center as its source_page.
        assertEquals("help_center", login.intent.getStringExtra("source_page"))
    }

    @Test
    fun pageSignInAndPurchaseResultsReachThePageOnce() {
        // The test signs in first, yet the page's login() is still expected to start
        // LoginActivity.
        AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet()
        val activity = open("https://h5host.example/h5/invite.html")
        val webView = activity.requireViewById<WebView>(R.id.web_view)
        val bridge = shadowOf(webView).getJavascriptInterface("AndroidProxy") as JsBridge
        val fragment = activity.supportFragmentManager.findFragmentByTag("ExternalWebFragment") as ExternalWebFragment

        bridge.login()
        NovelTests.settle { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)

        // the page keeps a callback under a product; its purchase result calls it back, once
        bridge.dispatchMetas("""{"coins_100":"onCoins"}""")
        NovelTests.settle { fragment.extras.isNotEmpty() }
        // The purchase result is a local broadcast that names the product in the sku extra.
        val paid = Intent("elritix.intent.action.ACTION_H5_PURCHASE_SUCCESS").putExtra("sku", "coins_100")
        LocalBroadcastManager.getInstance(activity).sendBroadcast(paid)
        // Handling the broadcast removes the product's entry, and that removal is awaited before
        // the evaluated JavaScript is read.
        NovelTests.settle { !fragment.extras.containsKey("coins_100") }
        // The callback name onCoins must appear in the JavaScript evaluated into the page.
        assertTrue(shadowOf(webView).lastEvaluatedJavascript, shadowOf(webView).lastEvaluatedJavascript.contains("onCoins"))
        // Checked again after the JavaScript check, so the entry must stay removed.
        assertFalse(fragment.extras.containsKey("coins_100"))
    }
}
