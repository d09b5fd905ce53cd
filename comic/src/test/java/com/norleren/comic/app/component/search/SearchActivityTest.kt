/*
 * Drives SearchActivity against a ComicServer started once for the class. Typing into search_view
 * lists the matching titles, and the IME search action stores the keyword in the search
 * repository's history. A second keyword typed after both requests of the first have been made
 * must not list any title twice.
 */
package com.norleren.comic.app.component.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.norleren.comic.app.AppTests
import com.norleren.comic.app.AppTests.settle
import com.norleren.comic.app.AppTests.texts
import com.norleren.comic.app.di.component.AppComponent
import dmw.comicworld.app.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import standin.ComicServer
import start.AppRunner

/** Search: the hints come from the stand-in, a keyword lists the titles it matches, a search is remembered. */
@RunWith(AppRunner::class)
class SearchActivityTest {
    companion object {
        private lateinit var server: ComicServer

        @JvmStatic @BeforeClass
        fun startServer() { server = AppTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun aKeywordListsItsTitlesAndASearchGoesToTheHistory() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val shown = { text: String -> settle { text in texts(activity.window.decorView) } }
        // A hint shown before anything is typed.
        assertTrue(shown("Harbour"))

        val edit = activity.findViewById<EditText>(R.id.search_view)
        edit.setText("Dragons")
        assertTrue(shown("Paper Dragons"))

        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The history must hold exactly this one keyword; typing alone adds nothing to it.
        assertEquals(listOf("Dragons"), AppComponent.searchRepository().historyKeywords().blockingFirst())
    }

    @Test
    fun aLaterKeywordListsEachTitleOnce() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val edit = activity.findViewById<EditText>(R.id.search_view)
        edit.setText("Harbour")
        val fragment = { activity.supportFragmentManager.findFragmentByTag(SearchFragment.TAG) as SearchFragment? }
        // The first page and the asked-for next one (none) of "Harbour"
        assertTrue(settle { fragment()?.presenter?.disposables?.size() == 2 })

        edit.setText("s")
        // At least 3 rows must arrive. The assertFalse below then expects the count not to pass 3
        // during settle's wait, so no title is listed twice.
        assertTrue(settle { fragment()!!.adapter.data.size >= 3 })
        assertFalse(settle { fragment()!!.adapter.data.size > 3 })
    }
}
