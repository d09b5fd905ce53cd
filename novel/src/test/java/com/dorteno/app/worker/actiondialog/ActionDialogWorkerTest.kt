package com.dorteno.app.worker.actiondialog

import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkInfo.State
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.dorteno.app.DortenoApplication
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.elritix.data.useraction.UserActionDialogDataRepository
import com.elritix.data.useraction.database.AppDatabase
import dmw.comicworld.app.R
import group.deny.goodbook.injection.AppComponents
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import standin.NovelServer
import start.AppRunner

/** The user action pops: fetched from the server once the splash ends and shown on their page; their stored show times cleared. */
@RunWith(AppRunner::class)
class ActionDialogWorkerTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    private fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    /** The latest run of the work of [worker] (the app enqueues it without a unique name). */
    private fun run(worker: Class<*>): WorkInfo? =
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(worker.name).get().lastOrNull()

    /** The pops (id to show time, seconds) stored on the device. */
    private fun showTimes(): Map<Int, Long> = io {
        val db = (AppComponents.workStore.c as app.storage.MultiDelegate).holder as app.vellerio.CacheWrapper
        (db.database as AppDatabase).openHelper.readableDatabase.query("select id, showTime from user_action_show_time order by id").use { c ->
            generateSequence { if (c.moveToNext()) c.getInt(0) to c.getLong(1) else null }.toMap()
        }
    }

    @Test
    fun theAppsExitPopComesFromTheServerAndShowsOnce() {
        // the app start put in the clear of expired show times (its run stays on the WorkManager the app started with)
        assertTrue(run(ClearUserActionDialogDataWorker::class.java) != null)
        NovelTests.testWorkManager()
        // a later start (the agreement accepted before): the splash ends and the pop delegate of the app page
        // fetches the pops of every page
        val main = NovelTests.mainTab("bookshelf") { it.supportFragmentManager.findFragmentByTag("ActionDialogDelegateFragment") != null }
        assertTrue(settle { run(ActionDialogWorker::class.java)?.state?.isFinished == true })
        assertEquals(State.SUCCEEDED, run(ActionDialogWorker::class.java)?.state)
        assertEquals("Before you go, read on", (main.application as DortenoApplication).appComponent!!.pages["APP"]!!.actions["exit"]!!.title)
        // the back key shows the server's exit pop, and the screen stays
        main.onBackPressed()
        assertTrue(settle { ShadowDialog.getLatestDialog()?.isShowing == true })
        val pop = ShadowDialog.getLatestDialog()
        assertTrue("Before you go, read on" in texts(pop.window!!.decorView))
        assertFalse(main.isFinishing)
        assertNull(main.supportFragmentManager.findFragmentByTag("ExitDialog"))
        assertTrue(settle { (showTimes()[1] ?: 0) > 0 })
        // a pop shown once does not come again: the screen's own exit dialog asks
        pop.findViewById<android.view.View>(R.id.dialog_action_cancel)!!.performClick()
        assertFalse(pop.isShowing)
        main.onBackPressed()
        assertTrue(settle { main.supportFragmentManager.findFragmentByTag("ExitDialog") != null })
    }

    @Test
    fun theStartClearDropsOnlyShowTimesOlderThanThirtyDays() {
        val app = RuntimeEnvironment.getApplication()
        val repository = UserActionDialogDataRepository(AppComponents.workStore)
        val now = (System.currentTimeMillis() / 1000).toInt()
        io { repository.updateShowTime(101, now - 31 * 86400); repository.updateShowTime(102, now - 29 * 86400); true }
        val start = TestListenableWorkerBuilder<ClearUserActionDialogDataWorker>(app).setInputData(workDataOf("clear_all" to false)).build()
        assertEquals(ListenableWorker.Result.success(), io { start.startWork().get() })
        assertEquals(listOf(102), showTimes().keys.filter { it > 100 })
    }
}
