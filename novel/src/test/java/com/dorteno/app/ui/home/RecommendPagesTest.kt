/*
 * Opens SubRecommendActivity and ChannelRecommendActivity as a link does, with an ACTION_VIEW
 * intent whose data is the page's link, and checks what each shows. link waits until a given text
 * appears before returning the activity, so later checks see a loaded page. Each page is checked
 * both with a section the server holds and with section 9, which ends on an error page carrying
 * Retry.
 */
package com.dorteno.app.ui.home

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.NovelTests.viewWithText
import com.dorteno.app.ui.bookdetail.BookDetailActivity
import com.dorteno.app.ui.home.channel.ChannelRecommendActivity
import com.dorteno.app.ui.home.channel.ChannelRecommendFragment
import com.dorteno.app.ui.home.recommend.SubRecommendActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.NovelServer
import start.AppRunner

/** A section's own page (sub-recommend) and a channel page, opened by their links. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RecommendPagesTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    private fun <A : FragmentActivity> link(type: Class<A>, link: String, shown: String): A {
        // setClass aims the view intent at the given activity, so that screen reads the link
        // itself instead of it being resolved through intent filters.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), type)
        // The result of settle is ignored here; each caller checks the texts it needs.
        return NovelTests.open<A>(intent).also { activity -> settle { shown in texts(activity.window.decorView) } }
    }

    @Test
    fun sectionAndChannelPagesShowTheirBooks() {
        val sub = link(SubRecommendActivity::class.java, "dorteno://novels.example/recommend/2", "Letters to Harbor Street")
        assertTrue(texts(sub.window.decorView).containsAll(listOf("New romance", "Letters to Harbor Street")))
        // a book opens its detail page
        NovelTests.tapText(sub.window.decorView, "Letters to Harbor Street")
        // A tapped book starts another activity rather than changing this page, so the next
        // started intent is read from the shadow.
        val detail = shadowOf(sub).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, detail.component!!.className)

        // a section the store doesn't hold: the stand-in's message on the error page
        val missing = link(SubRecommendActivity::class.java, "dorteno://novels.example/recommend/9", "no store section 9")
        // Section 9 is not held, so the page ends on its error view, which carries Retry.
        assertTrue(texts(missing.window.decorView).contains("Retry"))

        val channel = link(ChannelRecommendActivity::class.java, "dorteno://novels.example/channel/1", "The Clockmaker's Alibi")
        assertTrue(texts(channel.window.decorView).containsAll(listOf("Popular this week", "The Lantern Road")))
        // scrolled to its end: the channel recommends no more books, so the end footer shows
        val list = NovelTests.fragment(channel, ChannelRecommendFragment::class.java)!!.binding.recyclerView
        // The scroll is repeated inside settle because each scroll can load more rows; the check
        // passes once the end footer's text shows.
        assertTrue(settle { list.scrollToPosition(list.adapter!!.itemCount - 1); "No more books" in texts(list) })
    }

    @Test
    fun aChannelThatFailsToLoadShowsItsErrorAndRetry() {
        val missing = link(ChannelRecommendActivity::class.java, "dorteno://novels.example/channel/9", "no store section 9")
        // Both the error message and Retry must show; the texts found are printed if they do not.
        assertTrue(texts(missing.window.decorView).toString(), texts(missing.window.decorView).containsAll(listOf("no store section 9", "Retry")))
    }
}
