package group.deny.app.data.worker

import android.view.View
import androidx.work.ListenableWorker
import androidx.work.WorkInfo.State
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.ran
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.ui.main.MainActivity
import com.elritix.compontent.jsbridge.offline.util.JsonUtils
import com.elritix.data.database.AppDatabase
import dmw.comicworld.app.R
import group.deny.goodbook.injection.AppComponents
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.NovelServer
import start.AppRunner

/** The work the app starts on its first start: the guest sign-in, the starter shelf, the daily checks. */
@RunWith(AppRunner::class)
class StartWorkTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    private fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    /** The books of the device's library marked as on the shelf of the user signed in. */
    private fun shelfBooks(): List<Int> = io {
        val db = AppComponents.createReadingRepository().coreStore.databaseStore.db.target as AppDatabase
        db.openHelper.readableDatabase.query("select bookId from library where favorite=1 and uid=? order by favTime desc", arrayOf<Any>(AppComponents.getUserId())).use { c ->
            generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList()
        }
    }

    @Test
    fun theFirstStartSignsInAGuestAndPutsTheStarterBooksOnTheShelf() {
        // the offline check went to the app's own WorkManager when the app started
        val started = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("H5OfflineCheckWorker").get()
        assertEquals(listOf(State.ENQUEUED), started.map { it.state })
        NovelTests.testWorkManager()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // the splash signs the device in as a guest
        assertEquals(State.SUCCEEDED, ran("UuidLoginWorker")?.state)
        assertTrue(AppComponents.getUserId() > 0)
        // a guest is no VIP: no daily reward, no dialog
        assertEquals(State.FAILED, ran("GetVipDailyRewardsWorker")?.state)
        settle { activity.findViewById<View>(R.id.privacy_agree) != null }
        activity.findViewById<View>(R.id.privacy_agree)!!.performClick()
        controller.newIntent(shadowOf(activity).nextStartedActivity)
        // the agreement accepted, the pages are set up: the starter books of the server go on the shelf
        assertEquals(State.SUCCEEDED, ran("InitBookshelfWorker")?.state)
        assertEquals(listOf(1, 2), shelfBooks())
        assertEquals(State.SUCCEEDED, ran("AdsConfigSyncWorker")?.state)
        assertNull(activity.supportFragmentManager.findFragmentByTag("VipDailyRewardSuccessfulDialog"))
    }

    @Test
    fun theOfflineCheckAsksTheServerAndGivesUpAfterFourTries() {
        val app = RuntimeEnvironment.getApplication()
        val first = TestListenableWorkerBuilder<H5OfflineCheckWorker>(app).build()
        assertEquals(ListenableWorker.Result.success(), first.startWork().get())
        // the server offers no offline packages: the feature stays off
        assertEquals(0, JsonUtils.getPreferences().getInt("package_enable", -1))
        val fifth = TestListenableWorkerBuilder<H5OfflineCheckWorker>(app).setRunAttemptCount(4).build()
        assertEquals(ListenableWorker.Result.failure(), fifth.startWork().get())
    }
}
