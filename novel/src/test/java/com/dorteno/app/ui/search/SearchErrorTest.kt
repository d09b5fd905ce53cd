/*
 * Checks that a search failing after results are shown keeps those results and reports the failure
 * by toast. NovelServer answers a first search, then is stopped inside the test, so the second
 * search gets no answer. The toast must match the app's no_network string, and the earlier book
 * must still be on screen.
 */
package com.dorteno.app.ui.search

import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import dmw.comicworld.app.R
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.NovelServer
import start.AppRunner

/** A search that fails once results are shown: the results stay and a toast says why. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SearchErrorTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }
    }

    @Test
    fun failedSearchKeepsTheResultsAndSaysWhy() {
        // NovelTests.open starts the search screen from a plain intent with no keyword.
        val search = NovelTests.open<SearchActivity>(Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java))
        val screen = search.window.decorView
        val field = search.findViewById<EditText>(R.id.search_view)!!
        field.setText("lantern")
        // (the stand-in answers once the results screen listens, as a network answer would come)
        NovelTests.answersAfter { field.onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        assertTrue(settle { "Filter" in texts(screen) && "The Lantern Road" in texts(screen) })
        // From here on every request fails, which drives the error path; the server is not stopped
        // again after the test.
        server.stop()

        field.setText("mystery")
        // Submitted without answersAfter, since no answer is coming.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == search.getString(R.string.no_network) })
        // No settle here: the toast has already come, so the old results are checked as they
        // stand.
        assertTrue("The Lantern Road" in texts(screen))
    }
}
