/*
 * Runs the app against a local NovelServer and checks the bind_app_id request that BindAppIdWorker
 * sends from the cached analytics id and channel. It also checks that the worker asks for a retry
 * while no channel is cached. One server serves every test in the class, so the second test
 * compares request counts taken before and after its run.
 */
package group.deny.common

import androidx.work.ListenableWorker
import androidx.work.WorkInfo.State
import androidx.work.testing.TestListenableWorkerBuilder
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.workInfo
import group.deny.goodbook.injection.AppComponents
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import standin.NovelServer
import start.AppRunner

/** The device's analytics id and first channel bound on the server (BindAppIdWorker). */
@RunWith(AppRunner::class)
class BindAppIdTest {
    companion object {
        /**
         * Started once before the class and stopped after it, so requests from earlier tests stay
         * in received.
         */
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun theFirstStartBindsTheAnalyticsIdWithItsChannel() {
        NovelTests.testWorkManager()
        NovelTests.openMain()
        // five seconds after the start the first channel is recorded and the bind goes out
        val cache = AppComponents.createTaskRepository().coreStore.cacheStore
        // settle must return true for each condition; the cache is read through the task
        // repository's core store.
        assertTrue(settle { cache.getString("sensors_channel", "") == "google" })
        assertTrue(settle { server.received("v1/user.bind_app_id").isNotEmpty() && workInfo("BindAppIdWorker")?.state == State.SUCCEEDED })
        val distinctId = cache.getString("distinct_id", "")
        assertTrue(distinctId.startsWith("mhsj_"))
        val bind = server.received("v1/user.bind_app_id").last()
        // The request carries the cached distinct_id, and it carries the channel in firebase_id.
        assertEquals(distinctId, bind["distinct_id"])
        assertEquals("google", bind["firebase_id"])
        // no Play advertising id on this device
        assertEquals("", bind["ga_id"])
    }

    @Test
    fun withNoChannelYetNothingIsBoundAndTheWorkerTriesAgain() {
        val cache = AppComponents.createTaskRepository().coreStore.cacheStore
        cache.putString("distinct_id", "mhsj_device-1")
        cache.putString("sensors_channel", "")
        // Counted before the run, because the shared server keeps earlier requests.
        val sent = server.received("v1/user.bind_app_id").size
        val worker = TestListenableWorkerBuilder<BindAppIdWorker>(RuntimeEnvironment.getApplication()).build()
        // An empty cached channel makes startWork finish with retry, and the unchanged count shows
        // that no request went out.
        assertEquals(ListenableWorker.Result.retry(), worker.startWork().get())
        assertEquals(sent, server.received("v1/user.bind_app_id").size)
    }
}
