/*
 * Loads the ranking page while the server is up, then stops the server and switches tabs, so only
 * the new tab's request fails. It checks the StatusLayout's error state and the no-network toast.
 * It then subscribes to the view model's rankingSubject before pressing retry, so the loading and
 * error states the retry emits are recorded.
 */
package com.dorteno.app.ui.ranking

import android.content.Intent
import android.net.Uri
import android.view.View
import app.result.ComponentError
import app.result.LoadingState
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.tapText
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.ranking.more.RankingMoreActivity
import dmw.comicworld.app.R
import group.deny.app.widgets.StatusLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.NovelServer
import start.AppRunner

/** The ranking page when the server can no longer be reached: a tab's books fail with the reason and a retry. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RankingErrorTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }
    }

    @Test
    fun failedBooksSayWhyAndOfferARetry() {
        // The deep link gets an explicit class, so the intent goes straight to
        // RankingMoreActivity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("dorteno://novels.example/ranking/1"))
            .setClass(RuntimeEnvironment.getApplication(), RankingMoreActivity::class.java)
        val ranking = NovelTests.open<RankingMoreActivity>(intent)
        val screen = ranking.window.decorView
        // The first tab must finish loading before the server stops, or the first tab would fail
        // too.
        assertTrue(settle { "The Lantern Road" in texts(screen) })
        // From here every request to the server fails.
        server.stop()

        // Romance has not loaded yet, so selecting it makes a new request, and that request fails.
        tapText(screen, "Romance")
        val books = ranking.requireViewById<StatusLayout>(R.id.ranking_fragment_state)
        assertTrue(settle { books.state == StatusLayout.State.ERROR })
        assertEquals(ranking.getString(R.string.no_network), ShadowToast.getTextOfLatestToast())

        // the retry asks again: loading, then the error once more
        val states = NovelTests.fragment(ranking, RankingNewFragment::class.java)!!.mViewModel.rankingSubject.map { it.state }.test()
        // The retry is pressed after the test observer subscribes, so the states the retry emits
        // are captured.
        books.requireViewById<View>(R.id.state_error_retry).performClick()
        assertTrue(settle { states.values().lastOrNull() is ComponentError })
        // The error is checked after waiting for it, and loading must also have been emitted in
        // between, so a retry that skipped the request would fail.
        assertTrue(LoadingState in states.values())
        assertTrue(settle { books.state == StatusLayout.State.ERROR })
    }
}
