package group.deny.app.data.worker

import androidx.work.WorkInfo.State
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.ran
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.history.HistoryActivity
import com.elritix.data.database.AppDatabase
import group.deny.app.util.AppUtils
import group.deny.goodbook.injection.AppComponents
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import nb.BookRecord
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import standin.NovelServer
import start.AppRunner

/** The history sync a sign-in starts first sends the device's reading changes (history_op) to the cloud. */
@RunWith(AppRunner::class)
class HistoryPushTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    private fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    private fun db() = AppComponents.createReadingRepository().coreStore.databaseStore.db.target as AppDatabase

    /** The users whose history_op rows are still on the device. */
    private fun historyOpUsers(): List<Int> = io {
        db().openHelper.readableDatabase.query("select uid from history_op order by id", arrayOf<Any>()).use { c ->
            generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList()
        }
    }

    @Test
    fun theReadingDoneOnTheDeviceReachesTheCloudHistoryAtSignIn() {
        NovelTests.testWorkManager()
        val main = NovelTests.openMain().get()
        // the starter books are stored (the history screen shows stored books only)
        assertEquals(State.SUCCEEDED, ran("InitBookshelfWorker")?.state)
        io { AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet() }
        // on another device the reader read book 2
        io { AppComponents.createHistoryRepository().saveCloudHistory(arrayListOf("2_202_10")).blockingGet() }
        // on this one (test data): book 1 read to position 450 of chapter 102, book 2's reading cleared; another account's row
        io {
            db().getBookRecordDao().insertReadRecord(BookRecord(1, 102, 450, uid = 1001))
            val insert = "insert into history_op (bookId, chapterId, readTime, uid) values (?, ?, ?, ?)"
            db().openHelper.writableDatabase.execSQL(insert, arrayOf<Any>(1, 102, 1_000L, 1001))
            db().openHelper.writableDatabase.execSQL(insert, arrayOf<Any>(2, 0, 1_001L, 1001))
            db().openHelper.writableDatabase.execSQL(insert, arrayOf<Any>(3, 301, 1_002L, 1003))
        }
        AppUtils.sendLoginBroadcast(main)
        assertEquals(State.SUCCEEDED, ran("BookHistoryPullWorker")?.state)
        // book 1 saved with its chapter and position, book 2 deleted; the pushed rows are gone, the other account's stay
        assertEquals(listOf("1_102_450"), server.account("reader@example.com")!!["history"])
        assertEquals(listOf(1003), historyOpUsers())
        // the pull that follows brings the cloud history onto the history screen (books the device stores)
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        assertTrue(settle { "The Lantern Road" in texts(history.window.decorView) })
        assertFalse("Letters to Harbor Street" in texts(history.window.decorView))
    }
}
