package com.dorteno.app.ui.search

import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.tapText
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.search.result.SearchResultFragment
import dmw.comicworld.app.R
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.NovelServer
import start.AppRunner

/** The search screen: trending words, suggestions while typing, results with their filter, the history. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SearchTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun trendingBooksShowTheirScores() {
        val search = NovelTests.open<SearchActivity>(Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java))
        assertTrue(settle { texts(search.window.decorView).containsAll(listOf("The Lantern Road", "9.0", "7.0")) })
    }

    @Test
    fun searchShowsHintsResultsFilterAndHistory() {
        val search = NovelTests.open<SearchActivity>(Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java))
        val screen = search.window.decorView
        assertTrue(settle { texts(screen).containsAll(listOf("Trending", "The Clockmaker's Alibi")) })

        // typing suggests the books named like the text
        val field = search.findViewById<EditText>(R.id.search_view)!!
        field.setText("lantern")
        assertTrue(settle { search.findViewById<android.view.View>(R.id.rv_container)!!.isShown && "The Lantern Road" in texts(screen) })

        // the keyboard's search key shows the results, the list's end once the next page came back empty
        // (the stand-in answers once the results screen listens, as a network answer would come)
        NovelTests.answersAfter { field.onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        assertTrue(settle { texts(screen).containsAll(listOf("Filter", "The Lantern Road", "No more books")) })
        // only the book named like the keyword (the first search went out with the keyword the screen was given)
        assertFalse("Letters to Harbor Street" in texts(NovelTests.fragment(search, SearchResultFragment::class.java)!!.requireView()))

        // the filter panel holds the stand-in's options; a pick runs the search again under its chip
        tapText(screen, "Filter")
        tapText(screen, "Most popular")
        tapText(screen, "Confirm")
        // (the filtered page is in before the next search: a late page would hide its result; its one book
        // stands where the unfiltered one stood, so the list asks for no further page)
        val results = NovelTests.fragment(search, SearchResultFragment::class.java)!!
        assertTrue(settle { results.mViewModel.page != 0 && texts(screen).containsAll(listOf("Most popular", "The Lantern Road")) })

        // nothing found: the message over the recommended books
        field.setText("zzz")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(settle { "Nothing found" in texts(screen) })

        // back on the hints, the searched words stand in the history
        field.setText("")
        assertTrue(settle { texts(screen).containsAll(listOf("Recent searches", "lantern", "zzz")) })
    }
}
