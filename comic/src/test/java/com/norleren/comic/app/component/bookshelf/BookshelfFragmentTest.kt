/*
 * Drives MainActivity under Robolectric against a ComicServer started once for the class, and
 * checks what its BookshelfFragment shows. Each test logs in through AppComponent, builds the
 * activity, then polls the fragment's view with settle and texts until a title appears or
 * disappears. The long-press tests send only ACTION_DOWN and advance the main looper past the
 * long-press delay to open the delete dialog. One test pauses and stops the activity while the
 * shelf changes and then resumes it. Another calls recreate, so the dialog is the one restored in
 * the fragment's child manager.
 */
package com.norleren.comic.app.component.bookshelf

import android.os.Looper
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import com.norleren.comic.app.AppTests
import com.norleren.comic.app.AppTests.settle
import com.norleren.comic.app.AppTests.texts
import com.norleren.comic.app.MainActivity
import com.norleren.comic.app.di.component.AppComponent
import dmw.comicworld.app.R
import dmw.comicworld.app.view.ShelfDeleteDialog
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.ComicServer
import start.AppRunner
import java.time.Duration

/**
 * The shelf of the stand-in's user holds its first comic, with the chapter read last; a long press takes it off,
 * on the server too.
 */
@RunWith(AppRunner::class)
class BookshelfFragmentTest {
    companion object {
        /**
         * Set by startServer before any test runs; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var server: ComicServer

        @JvmStatic @BeforeClass
        fun startServer() { server = AppTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun aLongPressDeletesTheComicFromTheShelf() {
        AppComponent.accountRepository().login("5550001", "secret1", "device").blockingGet()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A lambda, not a value: the fragment and its view are looked up again on each call, so
        // settle always sees the current view.
        val shelf = { activity.supportFragmentManager.fragments.first { it is BookshelfFragment }.view!! }
        assertTrue(settle { "Harbour Lights" in texts(shelf()) })

        // Child 1 of the shelf's root is cast to the list; a layout that moves it makes this cast
        // throw.
        val list = (shelf() as android.view.ViewGroup).getChildAt(1) as RecyclerView
        val item = list.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        // Only ACTION_DOWN is sent, never UP, so the press stays held; the 5 px offset puts the
        // point inside the first row, in the list's coordinates.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, item.x + 5, item.y + 5, 0))
        // Moving the main looper on by 700 ms runs the pending long-press check, since Android's
        // default long-press timeout is 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertTrue(settle { ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.delete).performClick()

        assertTrue(settle { "Harbour Lights" !in texts(shelf()) })
        // An empty set shows the book is gone from the shelf ids the repository reports, not only
        // from the view.
        assertEquals(emptySet<Int>(), AppComponent.provideBookRepository().shelfIds().blockingFirst())
    }

    @Test
    fun aComicReadShowsTheChapterReadLast() {
        AppComponent.accountRepository().login("5550001", "secret1", "device").blockingGet()
        // Book 1 is shelved and chapter 102 recorded as read before the activity is built, so its
        // first load already has that reading.
        AppComponent.provideBookRepository().addBook(1).blockingAwait()
        AppTests.read(1, 102)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shelf = { activity.supportFragmentManager.fragments.first { it is BookshelfFragment }.view!! }
        assertTrue(settle { "Read to Chapter 2: The Map" in texts(shelf()) })
    }

    @Test
    fun theShelfShowsItsBooksWhenItComesBackIntoView() {
        // The account store is cleared first, so the activity starts with no stored account.
        AppComponent.accountStore.clear()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val shelf = { main.get().supportFragmentManager.fragments.first { it is BookshelfFragment }.view!! }
        // Pause and stop come before the login and the new book, so the shelf can only show the
        // book by loading again on restart and resume.
        main.pause().stop()
        AppComponent.accountRepository().login("5550001", "secret1", "device").blockingGet()
        AppComponent.provideBookRepository().addBook(1).blockingAwait()
        main.restart().resume()
        assertTrue(settle { "Harbour Lights" in texts(shelf()) })
    }

    @Test
    fun theDeleteDialogMadeAgainAfterATurnClosesInsteadOfCrashing() {
        AppComponent.accountRepository().login("5550001", "secret1", "device").blockingGet()
        AppComponent.provideBookRepository().addBook(1).blockingAwait()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Returns the fragment itself here, because the dialog is looked up in its
        // childFragmentManager.
        val shelf = { main.get().supportFragmentManager.fragments.first { it is BookshelfFragment } }
        assertTrue(settle { "Harbour Lights" in texts(shelf().view!!) })
        val list = (shelf().view as android.view.ViewGroup).getChildAt(1) as RecyclerView
        val item = list.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, item.x + 5, item.y + 5, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertTrue(settle { ShadowDialog.getLatestDialog()?.isShowing == true })

        // recreate destroys and rebuilds the activity and its fragments, so the ShelfDeleteDialog
        // found below is the one restored by the fragment manager, not the one the long press
        // made.
        main.recreate()
        val dialog = { shelf().childFragmentManager.findFragmentByTag("shelf_delete_dialog") as ShelfDeleteDialog? }
        // The restored dialog's delete is clicked. The checks below expect that dialog to close
        // and the title to stay on the shelf.
        dialog()?.view?.findViewById<android.view.View>(R.id.delete)?.performClick()
        assertTrue(settle { dialog() == null })
        assertTrue(settle { "Harbour Lights" in texts(shelf().view!!) })
    }
}
