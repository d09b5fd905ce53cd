/*
 * Opens the main screen on its recommend tab at a fixed 360 by 640 dp xhdpi size and checks the
 * DiscoverFragment header. The channel tabs switch its pager, the Ranking page loads books from
 * the server, and the search and message buttons start SearchActivity and NotificationActivity.
 */
package com.dorteno.app.ui.discover

import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.tapText
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.message.NotificationActivity
import com.dorteno.app.ui.ranking.RankingNewFragment
import com.dorteno.app.ui.search.SearchActivity
import dmw.comicworld.app.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.NovelServer
import start.AppRunner

/** The recommend tab's header: the channel tabs over their pages, search, and messages (a guest is signed in: its messages open). */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DiscoverTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun headerTabsAndButtonsLeadToTheirPages() {
        // The lambda is the readiness condition given to mainTab: the discover fragment's view
        // shows the New romance tab.
        val main = NovelTests.mainTab("recommend") { NovelTests.fragment(it, DiscoverFragment::class.java)?.view?.let { v -> "New romance" in texts(v) } == true }
        val discover = NovelTests.fragment(main, DiscoverFragment::class.java)!!
        assertTrue(texts(discover.requireView()).containsAll(listOf("Ranking", "Featured", "Popular this week", "New romance")))
        // the featured page is the one shown first
        assertEquals(1, discover.requireBinding().mainTypePager.currentItem)

        // Tapping a tab title moves the pager to that page: Popular this week is page 2, and
        // Ranking below is page 0.
        tapText(discover.requireView(), "Popular this week")
        assertEquals(2, discover.requireBinding().mainTypePager.currentItem)

        // the ranking page loads its first tab's books
        tapText(discover.requireView(), "Ranking")
        assertEquals(0, discover.requireBinding().mainTypePager.currentItem)
        // RankingNewFragment fetches its books, so this waits until The Lantern Road appears in
        // its view.
        assertTrue(settle { NovelTests.fragment(main, RankingNewFragment::class.java)?.view?.let { "The Lantern Road" in texts(it) } == true })

        main.findViewById<android.view.View>(R.id.bg_search)!!.performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        main.findViewById<android.view.View>(R.id.img_main_message)!!.performClick()
        val messages = shadowOf(main).nextStartedActivity
        assertEquals(NotificationActivity::class.java.name, messages.component!!.className)
        // The messages screen must get type 2; the default of 0 would mean the extra was missing.
        assertEquals(2, messages.getIntExtra("type", 0))
    }
}
