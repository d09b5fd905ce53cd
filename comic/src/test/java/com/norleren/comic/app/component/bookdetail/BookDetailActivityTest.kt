/*
 * Opens a comic's detail screen from an intent carrying its id as a string. For book 2, which the
 * account has not shelved, the add button shows and the chapter list loads; adding hides the
 * button and puts the id in the repository's shelf, and Read starts the reader. For book 1,
 * already shelved, the button stays hidden until the shelf is changed on the server and the screen
 * is opened again.
 */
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

/**
 * The detail of the stand-in's second comic, its chapters listed on the first open, not on its user's shelf until
 * added from here; Read opens the reader.
 */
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
    fun theBookShowsAndAddingItPutsItOnTheShelf() {
        AppComponent.accountRepository().login("5550001", "secret1", "test").blockingGet()
        val intent = Intent(RuntimeEnvironment.getApplication(), BookDetailActivity::class.java).putExtra("book_id", "2")
        val activity = Robolectric.buildActivity(BookDetailActivity::class.java, intent).setup().get()
        val add = activity.findViewById<View>(R.id.book_detail_add)
        // Both conditions must hold in the same poll.
        assertTrue(settle { "Paper Dragons" in texts(activity.window.decorView) && add.visibility == View.VISIBLE })
        assertTrue(settle { "Chapter 1: The Fold" in texts(activity.findViewById(R.id.book_index_list)) })

        activity.findViewById<View>(R.id.book_detail_add_group).performClick()
        assertTrue(settle { add.visibility == View.GONE })
        // blockingFirst takes the shelf's first emission, which must already include 2 once the
        // button is gone.
        assertTrue(2 in AppComponent.provideBookRepository().shelfIds().blockingFirst())

        activity.findViewById<View>(R.id.book_detail_read_group).performClick()
        // The reader is only recorded as a started intent, not created.
        assertEquals(ReaderActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aBookTakenOffTheShelfSinceItsLastOpenOffersAddingAgain() {
        AppComponent.accountRepository().login("5550001", "secret1", "test").blockingGet()
        val intent = Intent(RuntimeEnvironment.getApplication(), BookDetailActivity::class.java).putExtra("book_id", "1")
        val first = Robolectric.buildActivity(BookDetailActivity::class.java, intent).setup()
        assertTrue(settle { first.get().findViewById<View>(R.id.book_detail_add).visibility == View.GONE })
        // The first screen is closed before the shelf changes, so only the second open can show
        // the change.
        first.pause().stop().destroy()
        // The change goes through apiService directly, not through the book repository, with an
        // empty first array and book 1 in the second.
        AppComponent.apiService().syncBookshelf(BookshelfSyncModel(IntArray(0), intArrayOf(1))).blockingGet()

        val activity = Robolectric.buildActivity(BookDetailActivity::class.java, intent).setup().get()
        val add = activity.findViewById<View>(R.id.book_detail_add)
        // Within one poll, the repository's record of book 1 must no longer be a favorite and the
        // add button must be visible.
        assertTrue(settle { !AppComponent.provideBookRepository().observeBook(1).blockingFirst().favorite && add.visibility == View.VISIBLE })
    }
}
