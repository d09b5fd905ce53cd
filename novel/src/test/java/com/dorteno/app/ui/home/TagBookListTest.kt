/*
 * Opens TagBookListActivity with the keyword extra "Letters" and checks that it lists the matching
 * book and not another. It then works the filter panel by tapping its texts in order (Filter,
 * Ongoing, Confirm). Since the one book listed is completed, it expects the empty-list message,
 * with Ongoing still on screen.
 */
package com.dorteno.app.ui.home

import android.content.Intent
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.tapText
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.home.tag.TagBookListActivity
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

/** The book list of a tag, with its status filter. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TagBookListTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun tagListShowsItsBooksAndFiltersThem() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TagBookListActivity::class.java).putExtra("keyword", "Letters")
        val tag = NovelTests.open<TagBookListActivity>(intent)
        val screen = tag.window.decorView
        assertTrue(settle { "Letters to Harbor Street" in texts(screen) })
        // Checked only after the list has filled, so the book's absence does not come from a
        // screen that is still empty.
        assertFalse("The Lantern Road" in texts(screen))

        // Filter: only ongoing books; the tag's one book is completed
        tapText(screen, "Filter")
        tapText(screen, "Ongoing")
        tapText(screen, "Confirm")
        // With the ongoing filter applied, the list is left empty and shows its empty message.
        assertTrue(settle { "There is nothing here" in texts(screen) })
        assertTrue("Ongoing" in texts(screen))
    }
}
