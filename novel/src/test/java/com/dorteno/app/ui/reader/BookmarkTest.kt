/*
 * Opens book 1 at chapter 102 and runs the toolbar's bookmark action. It then checks that the
 * page's current chapter has a bookmark position and that the fragment's bookmark adapter holds
 * one entry, titled with that chapter.
 */
package com.dorteno.app.ui.reader

import com.dorteno.app.NovelTests
import dmw.comicworld.app.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.NovelServer
import start.AppRunner

/** The toolbar's bookmark item: the page shows its mark and the drawer's bookmark list holds it. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BookmarkTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass fun start() { server = NovelTests.startServer() }
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    @Test
    fun aBookmarkShowsOnThePageAndInTheList() {
        val fragment = ReaderTests.open(1, 102)
        val page = fragment.binding.readerPageView
        // performIdentifierAction runs the item as if chosen, without showing the overflow menu.
        fragment.binding.toolbar.menu.performIdentifierAction(R.id.reader_menu_more_bookmark, 0)
        // Both results are checked in one condition, since the page mark and the list entry may
        // arrive at different moments.
        assertTrue(NovelTests.settle { page.currentChapter!!.bookmarkPosition.isNotEmpty() && fragment.mBookmarkAdapter.data.size == 1 })
        assertEquals("North Gate", (fragment.mBookmarkAdapter.data[0] as app.model.Bookmark).title)
    }
}
