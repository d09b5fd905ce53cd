/*
 * Starts MainActivity, accepts the privacy prompt and hands the started activity's intent back to
 * the same controller. It then expects "SplashActWorker" to succeed and an act to be cached under
 * a key built from the cache language and getBalance. The cached json is parsed back with
 * ActOperationModelJsonAdapter and compared field by field. A second MainActivity must then show
 * its splash with the act view and countdown visible and the logo gone.
 */
package group.deny.app.data.worker

import android.view.View
import androidx.work.WorkInfo.State
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.ran
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.ui.main.MainActivity
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.ActOperationModelJsonAdapter
import dmw.comicworld.app.R
import group.deny.goodbook.injection.AppComponents
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.NovelServer
import start.AppRunner

/** The splash act: fetched at the start, stored once its image has loaded, shown by the next start's splash. */
@RunWith(AppRunner::class)
class SplashActTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    /** The act the device keeps for the current user's splash, as its json ("" when none). */
    private fun storedAct(): String {
        // The key is built exactly as below, for example "en:act_splash:0" for language "en" and a
        // balance of 0. A different language or balance reads a different entry.
        val coreStore = AppComponents.createSystemRepository().coreStore
        val key = "${coreStore.cacheStore.getLanguage()}:act_splash:${coreStore.getBalance()}"
        return coreStore.cacheStore.getString(key, "")
    }

    @Test
    fun theStartStoresTheServersSplashActAndTheNextStartShowsIt() {
        NovelTests.testWorkManager()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // The result of settle is not asserted; the !! on the next line fails the test if the
        // agree button never appears.
        settle { activity.findViewById<View>(R.id.privacy_agree) != null }
        activity.findViewById<View>(R.id.privacy_agree)!!.performClick()
        // newIntent delivers that intent to the existing activity through onNewIntent, so the
        // start continues in the same instance.
        controller.newIntent(shadowOf(activity).nextStartedActivity)
        assertEquals(State.SUCCEEDED, ran("SplashActWorker")?.state)
        // the act is kept once its picture (served by the stand-in) has loaded
        assertTrue(settle { storedAct().isNotBlank() })
        // The cache's serializer is reused so the json is read the same way it was written.
        val cache = AppComponents.createSystemRepository().coreStore.cacheStore.delegate as CacheClient
        val act = ActOperationModelJsonAdapter(cache.serializer).fromJson(storedAct())!!
        assertEquals(listOf(31, "Winter Reading Week", "dorteno://novels.example/recommend/1"), listOf(act.id, act.title, act.link))
        // The picture's url must point at the test server, so loading it needs no outside network.
        assertTrue(act.image.startsWith(server.url()))
        // the next start: its splash shows the act
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until the fragment's view exists, since requireView on the next line throws when
        // it is null.
        assertTrue(settle { next.supportFragmentManager.findFragmentByTag("SplashFragment")?.view != null })
        val splash = next.supportFragmentManager.findFragmentByTag("SplashFragment")!!.requireView()
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.splash_active_view)!!.visibility)
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.splash_countdown)!!.visibility)
        assertEquals(View.GONE, splash.findViewById<View>(R.id.splash_logo)!!.visibility)
    }
}
