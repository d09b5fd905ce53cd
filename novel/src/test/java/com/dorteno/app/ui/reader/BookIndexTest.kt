/*
 * Opens book 1 with ReaderTests.open, taps the page's centre to show the menus, and clicks the
 * contents text. It then checks that the start drawer is open and lists the book's title, its
 * chapter count and all three chapter titles. Next it clicks the list's second row and checks that
 * both the page view and the view model move to chapter 102.
 */
package com.dorteno.app.ui.reader

import androidx.core.view.GravityCompat
import com.dorteno.app.NovelTests
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.NovelServer
import start.AppRunner

/** The reader's book index: the menu's contents button opens the chapter list; a chapter in it opens that chapter. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BookIndexTest {
    /**
     * The server is started once for the class's test and stopped after it.
     */
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass fun start() { server = NovelTests.startServer() }
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    @Test
    fun contentsListsTheChaptersAndOpensTheOneTapped() {
        val fragment = ReaderTests.open(1)
        val page = fragment.binding.readerPageView
        ReaderTests.tap(page, 0.5f, 0.5f)
        fragment.binding.readerSettingView.catalogText.performClick()
        // A count of 3 matches the "3 chapters" label checked below.
        assertTrue(NovelTests.settle { fragment.mAdapter.count == 3 })
        // This idles the main looper for 750 ms in all while drawing the window, so the drawer has
        // time to open before it is checked.
        ReaderTests.frame(page)
        assertTrue(fragment.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        val shown = NovelTests.texts(fragment.binding.readerCatalogPanel)
        assertTrue(shown.containsAll(listOf("The Lantern Road", "3 chapters", "The Unlit Lamp", "North Gate", "The Keeper's Price")))

        val catalog = fragment.binding.readerCatalog
        // Position 1 is the second row, North Gate. performItemClick sends the list's item
        // listener the same call a real tap would.
        catalog.performItemClick(catalog.adapter.getView(1, null, catalog), 1, 1)
        assertTrue(NovelTests.settle { page.currentChapter!!.title == "North Gate" })
        // Id 102 in the view model shows the chapter came through it, not only into the view.
        assertEquals(102, fragment.viewModel.currentChapter!!.id)
    }
}
