/*
 * Checks how the app's links reach their screens in three ways. Implicit view intents are resolved
 * against the app's own activities. An AppsFlyer deep-link result and a later one-link call are
 * fed into the app. New intents are handed to a main screen that is already running. Each check
 * reads the next intent an activity started and resolves it with the package manager, because
 * links go out without a component. The AppsFlyer test also checks that the conversion worker
 * succeeds and that the server records exactly one ad_convert event across two links.
 */
package com.dorteno.app.ui.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.work.WorkInfo.State
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkResult
import com.dorteno.app.AppsFlyerDeepLinkHandler
import com.dorteno.app.DortenoApplication
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.ran
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.ui.home.channel.ChannelRecommendActivity
import com.dorteno.app.ui.home.discount.DiscountActivity
import com.dorteno.app.ui.home.recommend.SubRecommendActivity
import com.dorteno.app.ui.message.NotificationActivity
import com.dorteno.app.ui.ranking.more.RankingMoreActivity
import com.dorteno.app.ui.reader.ReaderActivity
import com.dorteno.app.ui.web.ExternalWebActivity
import dmw.comicworld.app.R
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.NovelServer
import start.AppRunner

/** The app's links (AppsFlyer, Firebase, the app's own and a push's) routed to their screens. */
@RunWith(AppRunner::class)
class MainLinksTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    /**
     * The running application, cast to the app's own class so the AppsFlyer test can call its
     * one-link handling directly.
     */
    private val app get() = RuntimeEnvironment.getApplication() as DortenoApplication

    /** The next screen [activity] started, and the class that takes it (a link goes out as an implicit intent). */
    private fun opened(activity: Activity): Pair<Intent, String?> =
        shadowOf(activity).nextStartedActivity.let { it to it.resolveActivity(app.packageManager)?.className }

    @Test
    fun eachLinkOfTheAppResolvesToItsScreen() {
        val screens = mapOf(
            "/novel/read/1/101" to ReaderActivity::class.java,
            "/channel/1" to ChannelRecommendActivity::class.java,
            "/discount/zone/2" to DiscountActivity::class.java,
            "/recommend/3" to SubRecommendActivity::class.java,
            "/notification/system" to NotificationActivity::class.java,
            "/ranking/hot" to RankingMoreActivity::class.java
        )
        for ((path, screen) in screens) {
            // setPackage limits resolution to this app's activities, so another installed app's
            // filter cannot answer the link.
            val view = Intent(Intent.ACTION_VIEW, Uri.parse("dorteno://novels.example$path")).setPackage(app.packageName)
            // The path is the assertion message, so a failure names the link that went to the
            // wrong screen.
            assertEquals(path, screen.name, view.resolveActivity(app.packageManager)?.className)
        }
        // The custom NAVIGATION action with the genre path resolves to the main screen, not to a
        // screen of its own.
        val navigation = Intent("elritix.intent.action.NAVIGATION", Uri.parse("dorteno://novels.example/genre")).setPackage(app.packageName)
        assertEquals(MainActivity::class.java.name, navigation.resolveActivity(app.packageManager)?.className)
    }

    @Test
    fun anAppsFlyerLinkOpensItsScreenAndTheInstallIsReportedOnce() {
        NovelTests.testWorkManager()
        val main = NovelTests.openMain().get()
        val link = "dorteno://novels.example/novel/read/1/101?ndl_pid=spring"
        // is_deferred false makes this a direct deep link, not one recovered after install.
        val result = DeepLink.values(JSONObject().put("deep_link_value", link).put("media_source", "ads").put("is_deferred", false))
        AppsFlyerDeepLinkHandler(app).onDeepLinking(DeepLinkResult(result, null))
        // The predicate can never hold and the result is ignored, so the call is kept only for
        // what it does while it waits.
        settle { false }
        val (reader, readerScreen) = opened(main)
        assertEquals(ReaderActivity::class.java.name, readerScreen)
        assertEquals("/novel/read/1/101", reader.data?.path)
        // The book is marked to be added to the library and the source is tagged ddl_onelink; only
        // the path and these two parameters are checked.
        assertEquals("true", reader.data?.getQueryParameter("auto_add_library"))
        assertEquals("ddl_onelink", reader.data?.getQueryParameter("source_page"))
        assertEquals(State.SUCCEEDED, ran("AdCovertWorker")?.state)
        // Only the first link's ndl_pid, spring, reaches the server as an ad_convert event.
        assertEquals(listOf("spring"), server.received("v1/event.ad_convert").map { it["ndl_pid"] })
        // a later link opens its screen, the install is not reported again
        app.handleOneLinkUri("dorteno://novels.example/ranking/hot?ndl_pid=summer", "ads", false)
        settle { false }
        // The second link still routes, this time to the rankings screen.
        assertEquals(RankingMoreActivity::class.java.name, opened(main).second)
        assertEquals(State.SUCCEEDED, ran("AdCovertWorker")?.state)
        // The count stays at one, so the summer link's ndl_pid was never sent.
        assertEquals(1, server.received("v1/event.ad_convert").size)
    }

    @Test
    fun theMainScreenOpensTheLinksAndPushLinksItIsGiven() {
        // The controller is kept so that newIntent can deliver further intents to the same running
        // main screen.
        val controller = NovelTests.openMain()
        val main = controller.get()
        controller.newIntent(Intent("elritix.intent.action.NAVIGATION", Uri.parse("dorteno://novels.example/novel/read/2")))
        assertEquals(ReaderActivity::class.java.name, opened(main).second)
        // The h5 path carries an encoded target url, which must arrive decoded as the web screen's
        // url extra.
        controller.newIntent(Intent("elritix.intent.action.NAVIGATION", Uri.parse("dorteno://novels.example/h5?url=https%3A%2F%2Fh5.example%2Fevent")))
        val (web, webScreen) = opened(main)
        assertEquals(ExternalWebActivity::class.java.name, webScreen)
        assertEquals("https://h5.example/event", web.getStringExtra("url"))
        // a push message's link comes as the deeplink extra
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("deeplink", "dorteno://novels.example/notification/system"))
        val (messages, messagesScreen) = opened(main)
        assertEquals(NotificationActivity::class.java.name, messagesScreen)
        // A link that came from a push is tagged push as its source_page.
        assertEquals("push", messages.data?.getQueryParameter("source_page"))
    }
}
