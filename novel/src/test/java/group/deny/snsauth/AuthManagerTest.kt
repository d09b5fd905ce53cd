/*
 * Drives AuthManager's AUTH_TYPE_LINE sign-in through a started activity whose result the test
 * delivers, and checks which callback each result reaches. The system property novel.line.token
 * decides whether a result yields a token, and an AUTH_TYPE_TWITTER request ends in onFailure.
 */
package group.deny.snsauth

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthManagerTest {

    @After
    fun clearSetting() {
        // The property belongs to the whole JVM, so it is cleared after each test.
        System.clearProperty("novel.line.token")
    }

    @Test
    fun lineSignInHandsOnTheTokenAndReportsFailureAndCancel() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager
        // lineChannelId must reach the sign-in intent as its channel_id extra.
        val manager = AuthManager(fragments, AuthConfig(fragments).apply { lineChannelId = "1650" })
        val events = mutableListOf<String>()
        manager.onSuccess = { token, type -> events += "ok ${token["token"]} $type" }
        manager.onFailure = { _, type -> events += "fail $type" }
        manager.onCancel = { _, type -> events += "cancel $type" }

        fun signInWith(data: Intent?) {
            manager.authorize(AuthType.AUTH_TYPE_LINE)
            val started = shadowOf(activity).nextStartedActivityForResult
            assertEquals("1650", started.intent.getStringExtra("channel_id"))
            // Answers the started activity with RESULT_OK and the given data.
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data)
        }

        System.setProperty("novel.line.token", "line-account-token")
        // With the token set, the result reaches onSuccess with that token.
        signInWith(Intent())
        System.clearProperty("novel.line.token")
        // The same OK result without the token reaches onFailure. With null data it reaches
        // onCancel, even though the code is RESULT_OK.
        signInWith(Intent())
        signInWith(null)
        manager.authorize(AuthType.AUTH_TYPE_TWITTER)

        assertEquals(
            listOf(
                "ok line-account-token AUTH_TYPE_LINE",
                "fail AUTH_TYPE_LINE",
                "cancel AUTH_TYPE_LINE",
                "fail AUTH_TYPE_TWITTER"
            ),
            events
        )
    }
}
