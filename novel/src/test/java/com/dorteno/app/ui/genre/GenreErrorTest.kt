/*
 * Stops the server before a genre list opens, so the list's requests fail. The test checks that
 * the StatusLayout reaches its error state with the no_network text, and that a retry passes
 * through loading and ends in error again. There is no AfterClass, since the test stops the server
 * itself.
 */
package com.dorteno.app.ui.genre

import android.content.Intent
import android.view.View
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import app.result.ComponentError
import app.result.LoadingState
import com.dorteno.app.ui.genre.more.GenreMoreActivity
import com.dorteno.app.ui.genre.more.GenreMoreFragment
import dmw.comicworld.app.R
import group.deny.app.widgets.StatusLayout
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.NovelServer
import start.AppRunner

/** A genre's book list when the server can't be reached: the page says why and offers a retry. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class GenreErrorTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }
    }

    @Test
    fun failedListSaysWhyAndOffersARetry() {
        server.stop()
        val intent = Intent(RuntimeEnvironment.getApplication(), GenreMoreActivity::class.java)
            .putExtra("title", "Romance").putExtra("group_id", "2")
        val genre = NovelTests.open<GenreMoreActivity>(intent)
        val page = genre.requireViewById<StatusLayout>(R.id.genre_list_state)
        assertTrue(settle { page.state == StatusLayout.State.ERROR })
        assertTrue(genre.getString(R.string.no_network) in texts(page))

        // the retry asks again: loading, then the error once more
        val states = NovelTests.fragment(genre, GenreMoreFragment::class.java)!!.mViewModel.stateSubject.map { it.state }.test()
        page.requireViewById<View>(R.id.state_error_retry).performClick()
        // The run counts only if the last recorded state is a ComponentError and a LoadingState
        // appears among the values, showing the retry made a new request.
        assertTrue(settle { states.values().lastOrNull() is ComponentError })
        assertTrue(LoadingState in states.values())
        assertTrue(settle { page.state == StatusLayout.State.ERROR })
    }
}
