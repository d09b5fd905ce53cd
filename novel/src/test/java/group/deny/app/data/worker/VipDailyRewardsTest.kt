package group.deny.app.data.worker

import androidx.fragment.app.FragmentActivity
import androidx.work.WorkInfo.State
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.ran
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.NovelTests.workInfo
import com.dorteno.app.ui.main.MainActivity
import com.dorteno.app.ui.rewards.VipRewardsDialog
import com.dorteno.app.ui.settings.AboutActivity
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
import org.robolectric.Robolectric
import standin.NovelServer
import start.AppRunner
import java.io.File

/** The VIP daily reward when the main screen opens: a member's, and none for a membership that ended; a member's greeting. */
@RunWith(AppRunner::class)
class VipDailyRewardsTest {
    companion object {
        private lateinit var server: NovelServer

        /** The stand-in with paid state set here: the reader's membership runs 30 more days, the patron's ended yesterday. */
        @JvmStatic @BeforeClass
        fun startServer() {
            val now = System.currentTimeMillis() / 1000
            val store = generateSequence(File("").absoluteFile) { it.parentFile }
                .map { File(it, "stubs/novel/data/store.json") }.first { it.isFile }
            val paid = store.readText()
                .replace("\"email\": \"reader@example.com\",", "\"email\": \"reader@example.com\", \"vip_expire_time\": ${now + 30 * 86400},")
                .replace("\"email\": \"patron@example.com\",", "\"email\": \"patron@example.com\", \"vip_expire_time\": ${now - 86400},")
            val copy = File.createTempFile("vip-store", ".json").apply { writeText(paid); deleteOnExit() }
            server = NovelServer.start(copy).also { System.setProperty("novel.api.url", it.url()) }
        }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    private fun signIn(email: String, password: String) =
        Single.fromCallable { AppComponents.createWalletRepository().emailLogin(email, password).blockingGet() }.subscribeOn(Schedulers.io()).blockingGet()

    private fun dialogTexts(main: FragmentActivity, tag: String): List<String> =
        main.supportFragmentManager.findFragmentByTag(tag)?.view?.let { texts(it) } ?: emptyList()

    @Test
    fun aMemberGetsTheDaysVouchersOnce() {
        NovelTests.testWorkManager()
        NovelTests.openMain()
        // the splash's guest sign-in has ended before the user signs in
        ran("UuidLoginWorker")
        signIn("reader@example.com", "secret123")
        assertTrue(settle { AppComponents.isVipUser() })
        // the stand-in answers once the screen has resumed, as a network would (the reward worker its start runs
        // marks the day done: answered sooner, the main screen's own ask would be skipped)
        val main = synchronized(server) { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
        assertEquals(State.SUCCEEDED, ran("GetVipDailyRewardsWorker")?.state)
        assertTrue(settle { "Vouchers 10" in dialogTexts(main, "VipDailyRewardSuccessfulDialog") })
        assertEquals(State.SUCCEEDED, ran("GetVipDailyRewardsWorkerFox")?.state)
        assertTrue(settle { "+10" in dialogTexts(main, "VipRewardsDialog") })
        // asked twice, granted once
        assertEquals(10, server.account("reader@example.com")!!["premium"])
        // the same day the main screen opens again: nothing is asked
        val asked = workInfo("GetVipDailyRewardsWorker")!!.id
        val askedFox = workInfo("GetVipDailyRewardsWorkerFox")!!.id
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(asked, workInfo("GetVipDailyRewardsWorker")!!.id)
        assertEquals(askedFox, workInfo("GetVipDailyRewardsWorkerFox")!!.id)
    }

    @Test
    fun theUserTabGreetsAMemberByName() {
        signIn("reader@example.com", "secret123")
        assertTrue(settle { AppComponents.isVipUser() })
        val main = NovelTests.userTab()
        assertTrue(settle { "Quiet Reader" in texts(main.window.decorView) })
    }

    @Test
    fun aMembershipThatEndedGivesNoReward() {
        NovelTests.testWorkManager()
        NovelTests.openMain()
        // the splash's guest sign-in has ended before the user signs in
        ran("UuidLoginWorker")
        signIn("patron@example.com", "secret456")
        assertTrue(settle { AppComponents.getCurrentUser()?.id == 1003 })
        assertFalse(AppComponents.isVipUser())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the signed-in start's splash asks for the advertising id: the host has no Play services, so the report waits for another try
        assertEquals(1, ran("ReportADIDWorker")?.takeIf { it.state == State.ENQUEUED }?.runAttemptCount)
        assertTrue(server.received("v1/user.adid").isEmpty())
        assertEquals(State.FAILED, ran("GetVipDailyRewardsWorker")?.state)
        assertNull(workInfo("GetVipDailyRewardsWorkerFox"))
        assertNull(main.supportFragmentManager.findFragmentByTag("VipDailyRewardSuccessfulDialog"))
        assertEquals(25, server.account("patron@example.com")!!["premium"])
    }

    @Test
    fun theVouchersDialogComesBackWhenItsScreenIsMadeAgain() {
        // shown as the main screen shows it; a turned screen (or a restored app) makes the activity again
        val screen = Robolectric.buildActivity(AboutActivity::class.java).setup()
        VipRewardsDialog("10", "Vouchers").show(screen.get().supportFragmentManager, "VipRewardsDialog")
        assertTrue(settle { "+10" in dialogTexts(screen.get(), "VipRewardsDialog") })
        val turned = screen.recreate().get()
        assertTrue(settle { "+10" in dialogTexts(turned, "VipRewardsDialog") })
    }
}
