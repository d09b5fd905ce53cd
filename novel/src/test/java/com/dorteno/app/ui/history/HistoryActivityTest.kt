package com.dorteno.app.ui.history

import com.dorteno.app.NovelTests
import androidx.work.WorkInfo.State
import com.dorteno.app.NovelTests.ran
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import group.deny.goodbook.injection.AppComponents
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import standin.NovelServer
import start.AppRunner

/** The reading history: the books read (pulled from the cloud history). */
@RunWith(AppRunner::class)
class HistoryActivityTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    private fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun theBookReadOnAnotherDeviceIsListed() {
        NovelTests.testWorkManager()
        io { AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet() }
        // read on another device: book 2 to its second chapter
        io { AppComponents.createHistoryRepository().saveCloudHistory(arrayListOf("2_202_10")).blockingGet() }
        // the app started on its main screen (which stores the books it shows)
        NovelTests.mainTab("bookshelf") { NovelTests.fragment(it, com.dorteno.app.ui.library.LibraryFragment::class.java) != null }
        // the screen pulls the cloud history; on the next visit it lists the books
        Robolectric.buildActivity(HistoryActivity::class.java).setup()
        assertEquals(State.SUCCEEDED, ran("BookHistoryPullWorker")?.state)
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val root = history.window.decorView
        assertTrue(settle { "Letters to Harbor Street" in texts(root) })
    }
}
