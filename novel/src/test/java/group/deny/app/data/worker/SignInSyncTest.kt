package group.deny.app.data.worker

import android.content.Intent
import androidx.work.WorkInfo.State
import androidx.work.WorkManager
import com.bumptech.glide.d_2
import com.facebook.appevents.m_2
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
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import standin.NovelServer
import start.AppRunner

/** The work a sign-in starts (the cloud shelf and history come onto the device) and the daily reading report. */
@RunWith(AppRunner::class)
class SignInSyncTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    private fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    /** The books the device keeps on the user's shelf (the library's favourites). */
    private fun shelfBooks(userId: Int): List<Int> = io {
        val db = AppComponents.createReadingRepository().coreStore.databaseStore.db.target as AppDatabase
        db.openHelper.readableDatabase.query("select bookId from library where favorite=1 and uid=?", arrayOf<Any>(userId)).use { c ->
            generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList()
        }
    }

    /** Signs the reader in, once the app's store holds the user (it takes it from the database a moment later). */
    private fun signIn() {
        io { AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet() }
        NovelTests.awaitSignedIn()
    }

    @Test
    fun signingInBringsTheCloudShelfAndHistoryOntoTheDevice() {
        NovelTests.testWorkManager()
        val main = NovelTests.openMain().get()
        assertEquals(State.SUCCEEDED, ran("InitBookshelfWorker")?.state)
        // the reader, whose cloud shelf holds book 1, read book 2 to its second chapter on another device
        signIn()
        io { AppComponents.createHistoryRepository().saveCloudHistory(arrayListOf("2_202_10")).blockingGet() }
        AppUtils.sendLoginBroadcast(main)
        assertEquals(State.SUCCEEDED, ran("BookshelfPullWorker")?.state)
        assertEquals(listOf(1), shelfBooks(1001))
        assertEquals(State.SUCCEEDED, ran("BookHistoryPullWorker")?.state)
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        assertTrue(settle { "Letters to Harbor Street" in texts(history.window.decorView) })
        assertEquals(State.SUCCEEDED, ran("ShieldChapterWorker")?.state)
        // no reading preferences wait on the device (nothing in the app caches them): the preference sync sends nothing
        assertEquals(State.SUCCEEDED, ran("AsyncUserPreferenceWorker")?.state)
        assertTrue(server.received("v1/preference.save_prefers").isEmpty())
        // the push token arrives (as PushManager hands it on): with the shelf on the device it is sent
        com.facebook.appevents.g.b.edit().putString("fcm_token", "token-7").commit()
        m_2.x()
        assertTrue(settle { server.received("v1/event.push_token").any { it["push_id"] == "token-7" } })
    }

    @Test
    fun aSignInNobodyCompletedSyncsNothingAndThePullIsTriedAgain() {
        NovelTests.testWorkManager()
        io { AppComponents.createWalletRepository().logout().toSingleDefault(0).blockingGet() }
        WorkerActionReceiver(1).onReceive(RuntimeEnvironment.getApplication(), Intent("elritix.intent.action.USER_LOGIN"))
        // the server asks for a sign-in: the shelf pull waits for another try
        val pull = ran("BookshelfPullWorker")!!
        assertEquals(State.ENQUEUED, pull.state)
        assertEquals(1, pull.runAttemptCount)
        // with no user there is no history to sync
        assertEquals(State.SUCCEEDED, ran("BookHistoryPullWorker")?.state)
        assertEquals(State.SUCCEEDED, ran("ReadingReportWorker")?.state)
    }

    @Test
    fun theReadingTimeOfTheDayIsReportedOnce() {
        NovelTests.testWorkManager()
        signIn()
        // the reader read book 1 for 90 seconds
        io { AppComponents.createHistoryRepository().reportReadingTime(90, 1, false).blockingGet() }
        d_2.i()
        assertEquals(State.SUCCEEDED, ran("ReadingReportWorker")?.state)
        assertEquals(listOf("90"), server.received("v1/report.reading_time").map { it["reading_time"] })
        d_2.i()
        settle { WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("ReadingReportWorker").get().all { it.state.isFinished } }
        assertEquals(1, server.received("v1/report.reading_time").size)
    }
}
