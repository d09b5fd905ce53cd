package com.norleren.comic.app.component.bookdetail

import android.content.Intent
import android.view.View
import com.norleren.comic.app.AppTests
import com.norleren.comic.app.AppTests.settle
import com.norleren.comic.app.AppTests.texts
import com.norleren.comic.app.component.reader.ReaderActivity
import com.norleren.comic.app.di.component.AppComponent
import com.norleren.comic.remote.model.BookshelfSyncModel
import dmw.comicworld.app.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.ComicServer
import start.AppRunner

/** A book's page from the stand-in (book 3, not on the account's shelf): add to the shelf, start reading. */
@RunWith(AppRunner::class)
class BookDetailActivityTest {
    companion object {
        private lateinit var server: ComicServer

        @JvmStatic @BeforeClass
        fun startServer() { server = AppTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun showsTheBookAddsItToTheShelfAndOpensTheReader() {
        AppComponent.accountRepository().login("5550001", "secret1", "device").blockingGet()
        val intent = Intent(RuntimeEnvironment.getApplication(), BookDetailActivity::class.java).putExtra("book_id", "3")
        val activity = Robolectric.buildActivity(BookDetailActivity::class.java, intent).setup().get()
        assertTrue(settle { "Night Shift Heroes" in texts(activity.window.decorView) })

        activity.findViewById<View>(R.id.book_detail_add_group).performClick()
        assertTrue(settle { activity.findViewById<View>(R.id.book_detail_add).visibility == View.GONE })
        assertTrue(3 in AppComponent.apiService().syncBookshelf(BookshelfSyncModel(IntArray(0), IntArray(0)))
                .blockingGet().map { it.id })

        activity.findViewById<View>(R.id.book_detail_read_group).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, started.component!!.className)
        assertEquals("3", started.getStringExtra("book_id"))
    }
}
