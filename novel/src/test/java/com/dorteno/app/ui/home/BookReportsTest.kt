package com.dorteno.app.ui.home

import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import group.deny.app.analytics.SensorsAnalytics
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.NovelServer
import start.AppRunner
import java.util.Collections

/** The recommend tab's book reports (item_show, item_click), as the Sensors SDK the app starts receives them. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BookReportsTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    private val events = Collections.synchronizedList(mutableListOf<Pair<String, JSONObject>>())

    private fun tracked(event: String) = synchronized(events) { events.filter { it.first == event }.map { it.second } }

    /** Once the app has started the SDK, every event it tracks is kept here as well (the app's own callback lets all pass too). */
    @Before
    fun listen() {
        assertTrue(settle { SensorsAnalytics.initialized })
        SensorsAnalytics.saInstance.setTrackEventCallBack { name, properties -> events.add(name to JSONObject(properties.toString())); true }
    }

    /** The next test's app starts the SDK again (and sets its own callback): wait for that one. */
    @After
    fun startAgain() { SensorsAnalytics.initialized = false }

    private fun homePage(): HomeFragmentNew {
        val main = NovelTests.mainTab("recommend") {
            NovelTests.fragment(it, HomeFragmentNew::class.java)?.view?.let { v -> "The Lantern Road" in texts(v) } == true
        }
        return NovelTests.fragment(main, HomeFragmentNew::class.java)!!
    }

    @Test
    fun aBookKeptInViewIsReportedShownOnce() {
        val home = homePage()
        assertTrue(settle { tracked("item_show").any { it.getString("book_id") == "1" } })
        // The page stays open a while longer and is scrolled: book 1 (in more than one section) is not reported again
        home.binding.list.scrollToPosition(home.binding.list.adapter!!.itemCount - 1)
        settle { false }
        val shows = tracked("item_show").filter { it.getString("book_id") == "1" }
        assertEquals(1, shows.size)
        assertEquals("home", shows[0].getString("page"))
    }

    @Test
    fun tappingABookReportsTheClick() {
        val home = homePage()
        NovelTests.tapText(home.requireView(), "The Lantern Road")
        assertTrue(settle { tracked("item_click").isNotEmpty() })
        val click = tracked("item_click").single()
        assertEquals("1", click.getString("book_id"))
        assertEquals("home", click.getString("page"))
    }
}
