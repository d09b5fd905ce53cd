package group.deny.app.data.worker

import androidx.work.WorkInfo.State
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.ran
import com.dorteno.app.ui.library.LibraryFragment
import group.deny.app.util.AppUtils
import group.deny.goodbook.injection.AppComponents
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import standin.NovelServer
import start.AppRunner

/** The shelf push: a change of the shelf on the device goes to the reader's cloud shelf. */
@RunWith(AppRunner::class)
class ShelfPushTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun aBookDeletedFromTheShelfLeavesTheCloudShelfToo() {
        NovelTests.testWorkManager()
        Single.fromCallable { AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet() }
            .subscribeOn(Schedulers.io()).blockingGet()
        val main = NovelTests.mainTab("bookshelf") { NovelTests.fragment(it, LibraryFragment::class.java) != null }
        AppUtils.sendLoginBroadcast(main)
        ran("BookshelfPullWorker")
        // the reader puts book 2 on the shelf (as its detail's add does), then deletes book 1 of the
        // cloud shelf (what the delete dialog's button runs)
        Single.fromCallable { AppComponents.createShelfRepository().addToDefaultLibrary(2).blockingGet() ?: 0 }
            .subscribeOn(Schedulers.io()).blockingGet()
        NovelTests.fragment(main, LibraryFragment::class.java)!!.viewModel.removeBooks(setOf(1), false)
        assertEquals(State.SUCCEEDED, ran("BookShelfPushWorker")?.state)
        val cloudShelf = (server.account("reader@example.com")!!["shelf"] as List<*>).map { (it as Number).toInt() }
        assertEquals(listOf(2), cloudShelf)
    }
}
