/*
 * Opens the ranking page through its deep link and checks the genre tabs and the first tab's
 * books. Switching to Romance replaces those books with its own, and tapping a row starts
 * BookDetailActivity with that book's id as a String extra.
 */
package com.dorteno.app.ui.ranking

import android.content.Intent
import android.net.Uri
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.tapText
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.bookdetail.BookDetailActivity
import com.dorteno.app.ui.ranking.more.RankingMoreActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.NovelServer
import start.AppRunner

/** The ranking page opened by its link: the genre tabs, each with its ranked books. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RankingTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun rankingTabsShowTheirBooks() {
        // setClass sends the link intent straight to RankingMoreActivity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("dorteno://novels.example/ranking/1"))
            .setClass(RuntimeEnvironment.getApplication(), RankingMoreActivity::class.java)
        val ranking = NovelTests.open<RankingMoreActivity>(intent)
        val screen = ranking.window.decorView
        assertTrue(settle { "The Lantern Road" in texts(screen) })
        assertTrue(texts(screen).containsAll(listOf("Ranking", "Fantasy", "Romance", "Mystery")))
        // Books from another tab are not drawn alongside the first tab's books.
        assertFalse("Letters to Harbor Street" in texts(screen))

        // another tab loads its own rank
        tapText(screen, "Romance")
        assertTrue(settle { "Letters to Harbor Street" in texts(screen) })
        // The first tab's books are gone once Romance shows, so tabs do not stack their lists.
        assertFalse("The Lantern Road" in texts(screen))

        // a row opens the book
        tapText(screen, "Letters to Harbor Street")
        // The row starts a new activity, which the shadow records instead of launching.
        val detail = shadowOf(ranking).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, detail.component!!.className)
        // The id travels as a String extra, not an Int.
        assertEquals("2", detail.getStringExtra("book_id"))
    }
}
