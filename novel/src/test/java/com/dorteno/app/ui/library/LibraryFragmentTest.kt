package com.dorteno.app.ui.library

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.work.WorkInfo.State
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.ran
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.profile.ProfileActivity
import app.model.ExtendBookShelf
import com.elritix.data.database.AppDatabase
import dmw.comicworld.app.R
import group.deny.goodbook.injection.AppComponents
import io.reactivex.Single
import io.reactivex.observers.TestObserver
import io.reactivex.schedulers.Schedulers
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import group.deny.app.util.AppUtils
import nb.BookRecord
import standin.NovelServer
import start.AppRunner

/** The bookshelf tab of a signed-in reader: the book put on the shelf and the book the stand-in recommends. */
@RunWith(AppRunner::class)
class LibraryFragmentTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    private fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun theShelfShowsItsBookAndTheRecommendedOneWithItsBadge() {
        NovelTests.testWorkManager()
        io { AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet() }
        // put on the shelf from the book's page
        io { AppComponents.createShelfRepository().addToDefaultLibrary(1).blockingAwait(); 1 }
        val main = NovelTests.mainTab("bookshelf") { NovelTests.fragment(it, LibraryFragment::class.java) != null }
        val root = main.window.decorView
        // book 1 on the shelf, book 2 recommended with its badge in the colour the stand-in gave
        assertTrue(settle { texts(root).containsAll(listOf("The Lantern Road", "Letters to Harbor Street")) })

        val library = NovelTests.fragment(main, LibraryFragment::class.java)!!
        val recommended = library.selectAdapter.data.indexOfFirst { it.bookInfo.type == -1 }
        val badge = library.binding.shelfList.findViewHolderForAdapterPosition(recommended + library.selectAdapter.headerLayoutCount)!!.itemView.findViewById<View>(R.id.recommend_badge)!!
        assertEquals(android.graphics.Color.parseColor("#F5A623"), badge.backgroundTintList!!.defaultColor)

        // long press on book 1, delete, confirm: it leaves the shelf
        val row = library.selectAdapter.data.indexOfFirst { it.bookInfo.bookId == 1 }
        library.binding.shelfList.findViewHolderForAdapterPosition(row + library.selectAdapter.headerLayoutCount)!!.itemView.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val info = library.childFragmentManager.findFragmentByTag("LibraryBookInfoDialog") as DialogFragment
        info.requireView().findViewById<View>(R.id.action_book_delete)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        library.deleteDialog.value.requireView().findViewById<View>(R.id.dialog_library_delete)!!.performClick()
        assertTrue(settle { "The Lantern Road" !in texts(root) })
        // the confirm dialog has closed
        assertTrue(!library.deleteDialog.value.isAdded)
    }

    @Test
    fun sortingByTimeUpdatedPutsTheNewerBookFirst() {
        NovelTests.testWorkManager()
        io { AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet() }
        // book 3 (updated later) put on the shelf before book 1: the default order shows book 1 first
        io { AppComponents.createShelfRepository().run { addToDefaultLibrary(3).blockingAwait(); addToDefaultLibrary(1).blockingAwait() }; 1 }
        val main = NovelTests.mainTab("bookshelf") { NovelTests.fragment(it, LibraryFragment::class.java) != null }
        val library = NovelTests.fragment(main, LibraryFragment::class.java)!!
        val shelf = { library.selectAdapter.data.filter { it.bookInfo.type > 0 }.map { it.bookInfo.bookId } }
        assertTrue(settle { shelf() == listOf(1, 3) })
        // More, Sort, "Recently updated"
        library.binding.toolbar.menu.performIdentifierAction(R.id.bookshelf_manager_more, 0)
        shadowOf(Looper.getMainLooper()).idle()
        (library.childFragmentManager.findFragmentByTag("LibraryMoreDialog") as DialogFragment).requireView().findViewById<View>(R.id.lib_sort)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sort = library.childFragmentManager.findFragmentByTag("LibrarySortDialog") as DialogFragment
        sort.requireView().findViewById<View>(R.id.dialog_library_more_time_updated)!!.performClick()
        assertTrue(settle { shelf() == listOf(3, 1) })
    }

    @Test
    fun theCloudShelfShowsAfterSignIn() {
        NovelTests.testWorkManager()
        // the reader's cloud shelf holds book 1; signing in on the main screen pulls it onto the device
        val start = NovelTests.openMain().get()
        io { AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet() }
        AppUtils.sendLoginBroadcast(start)
        assertEquals(State.SUCCEEDED, ran("BookshelfPullWorker")?.state)
        val main = NovelTests.mainTab("bookshelf") { NovelTests.fragment(it, LibraryFragment::class.java) != null }
        val library = NovelTests.fragment(main, LibraryFragment::class.java)!!
        assertTrue(settle { library.selectAdapter.data.any { it.bookInfo.bookId == 1 && it.bookInfo.type != -1 } && "The Lantern Road" in texts(main.window.decorView) })
    }

    @Test
    fun aSignInShowsTheSignedInUsersShelf() {
        NovelTests.testWorkManager()
        // a guest (the device-id login) puts book 3 on the shelf
        io { AppComponents.createWalletRepository().loginWithUUID(System.currentTimeMillis(), 0, "").blockingGet() }
        assertTrue(settle { AppComponents.isVisitor() })
        io { AppComponents.createShelfRepository().addToDefaultLibrary(3).blockingAwait(); 1 }
        val main = NovelTests.mainTab("bookshelf") { NovelTests.fragment(it, LibraryFragment::class.java) != null }
        val library = NovelTests.fragment(main, LibraryFragment::class.java)!!
        val shelf = { library.selectAdapter.data.filter { it.bookInfo.type > 0 }.map { it.bookInfo.bookId } }
        assertTrue(settle { 3 in shelf() })
        // the patron, whose cloud shelf holds book 1, signs in (the login screen broadcasts it): the tab shows the patron's shelf
        io { AppComponents.createWalletRepository().emailLogin("patron@example.com", "secret456").blockingGet() }
        NovelTests.awaitSignedIn()
        AppUtils.sendLoginBroadcast(main)
        assertTrue(shelf().toString(), settle { shelf() == listOf(1) })
    }

    @Test
    fun aLogOutShowsTheGuestsShelf() {
        NovelTests.testWorkManager()
        // the reader puts book 3 on the shelf
        io { AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet() }
        NovelTests.awaitSignedIn()
        io { AppComponents.createShelfRepository().addToDefaultLibrary(3).blockingAwait(); 1 }
        val main = NovelTests.mainTab("bookshelf") { NovelTests.fragment(it, LibraryFragment::class.java) != null }
        val library = NovelTests.fragment(main, LibraryFragment::class.java)!!
        val shelf = { library.selectAdapter.data.filter { it.bookInfo.type > 0 }.map { it.bookInfo.bookId } }
        assertTrue(settle { 3 in shelf() })
        // Profile, Log out: the device's guest signs in and puts book 1 on the shelf; the tab shows the guest's shelf
        val profile = NovelTests.open<ProfileActivity>(Intent(main, ProfileActivity::class.java))
        assertTrue(settle { "1001" in texts(profile.window.decorView) })
        profile.findViewById<View>(R.id.profile_loginout)!!.performClick()
        assertTrue(settle { AppComponents.isVisitor() && profile.isFinishing })
        io { AppComponents.createShelfRepository().addToDefaultLibrary(1).blockingAwait(); 1 }
        assertTrue(shelf().toString(), settle { shelf() == listOf(1) })
    }

    @Test
    fun theRecommendedBookStandsOnceWhenTheShelfLoadsWhileTheScreenIsBusy() {
        NovelTests.testWorkManager()
        io { AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet() }
        io { AppComponents.createShelfRepository().addToDefaultLibrary(1).blockingAwait(); 1 }
        val saveProgress = { io { (AppComponents.store.databaseStore.db.target as AppDatabase).getChapterDao().insertReadRecord(BookRecord(1, uid = AppComponents.getUserId())); 1 } }
        lateinit var library: LibraryFragment
        val graded: TestObserver<List<ExtendBookShelf>>
        // the stand-in's answers held: the shelf shows first; reading progress is saved and that shelf load waits on the busy screen
        synchronized(server) {
            val main = NovelTests.mainTab("bookshelf") { NovelTests.fragment(it, LibraryFragment::class.java) != null }
            library = NovelTests.fragment(main, LibraryFragment::class.java)!!
            assertTrue(settle { library.selectAdapter.data.isNotEmpty() })
            graded = library.viewModel.statusSubject.test()
            val loaded = library.viewModel.bookshelfSubject.skip(1).test()
            saveProgress()
            loaded.awaitCount(1)
        }
        // the recommendation comes, then the shelf loads again with it, the screen still busy
        graded.awaitCount(1)
        val withRecommended = library.viewModel.bookshelfSubject.skip(1).filter { shelf -> shelf.any { it.bookInfo.type == -1 } }.test()
        saveProgress()
        withRecommended.awaitCount(1)
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        // book 2 recommended once, before the shelf
        val keys = library.selectAdapter.data.map { it.bookInfo.key }
        assertEquals("2", keys.first())
        assertEquals(keys.distinct(), keys)
    }
}
