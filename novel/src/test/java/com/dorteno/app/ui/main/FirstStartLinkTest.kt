/*
 * Checks that a deferred link, already saved by the analytics library when the main screen first
 * opens, is followed to its screen. The link is written into that library's preferences before the
 * main screen is built, so the start finds it waiting. The test then reads the next intent the
 * main screen started and resolves it through the package manager to find the screen that takes
 * it.
 */
package com.dorteno.app.ui.main

import android.content.Context
import com.dorteno.app.NovelTests
import com.dorteno.app.ui.home.recommend.SubRecommendActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.NovelServer
import start.AppRunner

/** A Firebase (Google ads) deferred link that arrives while the app starts for the first time. */
@RunWith(AppRunner::class)
class FirstStartLinkTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun aFirebaseLinkSavedAtTheFirstStartOpensItsScreenOnceTheAgreementIsAccepted() {
        NovelTests.testWorkManager()
        // the analytics library saves the deferred link while the app starts
        RuntimeEnvironment.getApplication().getSharedPreferences("google.analytics.deferred.deeplink.prefs", Context.MODE_PRIVATE).edit()
            .putString("deeplink", "dorteno://novels.example/recommend/3").commit()
        // The preferences are written before this line, so the link is already there when the main
        // screen starts.
        val main = NovelTests.openMain().get()
        val screen = shadowOf(main).nextStartedActivity
        assertEquals(SubRecommendActivity::class.java.name, screen.resolveActivity(main.packageManager)?.className)
        // The saved link has no source_page, so the gads value is added on the way to the screen
        // to mark where the link came from.
        assertEquals("gads", screen.data?.getQueryParameter("source_page"))
    }
}
