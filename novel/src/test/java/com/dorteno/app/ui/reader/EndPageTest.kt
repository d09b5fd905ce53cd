package com.dorteno.app.ui.reader

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.dorteno.app.NovelTests
import com.dorteno.app.ui.reader.end.EndActivity
import dmw.comicworld.app.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.NovelServer
import start.AppRunner

/** Turning past the last page of a book: a toast says so and the end-of-book page opens, with books to read next. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EndPageTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass fun start() { server = NovelTests.startServer() }
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    @Test
    fun lastPageOpensTheEndPageWithRecommendations() {
        ReaderTests.signIn()
        val fragment = ReaderTests.open(3)
        val page = fragment.binding.readerPageView
        ReaderTests.tap(page, 0.9f, 0.5f)
        val reader = shadowOf(fragment.requireActivity())
        assertTrue(NovelTests.settle { reader.peekNextStartedActivity() != null })
        assertEquals("This is the last chapter", ShadowToast.getTextOfLatestToast())
        val intent = reader.nextStartedActivity
        assertEquals(EndActivity::class.java.name, intent.component!!.className)
        assertEquals(3, intent.getIntExtra("book_id", 0))

        val end = Robolectric.buildActivity(EndActivity::class.java, intent).setup().get()
        val root = end.window.decorView
        // The book just finished names the page; the first recommendation shows with its first chapter, and read now opens it.
        assertTrue(NovelTests.settle { NovelTests.texts(root).containsAll(listOf("You may also like", "The Lantern Road", "The Unlit Lamp", "Read now")) })
        assertEquals("The Clockmaker's Alibi", end.findViewById<Toolbar>(R.id.toolbar)!!.title)
        // The status row above them: the book's state and the author's follow button.
        val shown = NovelTests.texts(root)
        assertTrue(shown.toString(), "Follow" in shown && ("The End" in shown || "To be continued" in shown))
        end.findViewById<View>(R.id.read_now)!!.performClick()
        val next = shadowOf(end).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, next.component!!.className)
        assertEquals("1", next.getStringExtra("book_id"))
    }
}
