/*
 * Checks how BannerRouter handles links in the app's own scheme, https web addresses and unusable
 * links, using the application context and activities registered in Robolectric's package manager.
 * Started intents are read from the shadow application in order, so each check takes the next one.
 */
package router

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BannerRouterTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Adds an activity of the app, with an intent filter if one is given, so that links matching
     * that filter resolve to it.
     */
    private fun registerScreen(className: String, filter: IntentFilter? = null) {
        val pm = shadowOf(app.packageManager)
        val component = ComponentName(app.packageName, className)
        pm.addActivityIfNotPresent(component)
        if (filter != null) pm.addIntentFilterForActivity(component, filter)
    }

    @Test
    fun appLinkGoesToItsScreenTaggedWithSourceAndUnknownLinksFallBack() {
        // The screen accepts VIEW intents for the scheme, in the default category that an implicit
        // start needs.
        registerScreen("test.ReaderScreen", IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("dorteno")
        })

        // navigate returns true and starts a VIEW intent limited to the app's package. Its data
        // keeps book_id=7 and gains source_page=exclusive.
        assertTrue(BannerRouter().navigate(app, "dorteno://reader?book_id=7", "exclusive"))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(app.packageName, started.`package`)
        assertEquals("7", started.data!!.getQueryParameter("book_id"))
        assertEquals("exclusive", started.data!!.getQueryParameter("source_page"))

        // A link that names its own source keeps it.
        assertTrue(BannerRouter().route(app, "dorteno://reader?source_page=push", "message"))
        assertEquals("push", shadowOf(app).nextStartedActivity.data!!.getQueryParameter("source_page"))

        // The main screen checks a link before handing it on: it needs a scheme and a host.
        assertTrue(AdsRouter.isValidLink("dorteno://novels.example/genre"))
        assertFalse(AdsRouter.isValidLink("genre"))

        // No screen of the app takes these: the caller is told so and nothing starts.
        assertFalse(BannerRouter().navigate(app, "othersite://page", "home"))
        assertFalse(BannerRouter().navigate(app, "", "home"))
        assertFalse(BannerRouter().routing(app, null))
        // Null here shows that none of the three calls started anything.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun webAddressOpensTheWebPageWithTheUrl() {
        // The web page is declared in the app's manifest.
        assertTrue(BannerRouter().navigate(app, "https://h5.example/event?id=3", "home"))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(BannerRouter.WEB_ACTIVITY, started.component!!.className)
        assertEquals("https://h5.example/event?id=3", started.getStringExtra("url"))
        // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from the application
        // context rather than from an activity.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
