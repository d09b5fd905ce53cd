/*
 * Signs in, swaps the stored token for one the NovelServer does not know, and makes a user-info
 * call so that the refusal signs the user out. It then opens LoginExpiredAlertActivity and follows
 * its alert. The positive button starts LoginActivity for a result, and a cancelled result sends a
 * navigation intent for /home in the app's own package.
 */
package com.dorteno.app.ui.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.emailCode
import com.dorteno.app.NovelTests.open
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.userTab
import dmw.comicworld.app.R
import group.deny.goodbook.injection.AppComponents
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.NovelServer
import start.AppRunner

/** An expired sign-in: the stand-in refuses the token and the app signs out; the alert leads to sign in again, or home. */
@RunWith(AppRunner::class)
class LoginExpiredTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun expiredSignIn() {
        // blockingGet keeps the sign-in on the test thread until it is done.
        AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet()
        assertTrue(settle { AppComponents.getUserId() == 1001 })
        // A token the stand-in does not know: its answer (5003) signs the user out.
        AppComponents.store.networkStore.setToken("expired-token")
        // The failure is swallowed so blockingAwait returns instead of throwing, because only the
        // sign-out it causes matters.
        AppComponents.createUserRepository().getUserInfo().ignoreElement().onErrorComplete().blockingAwait()
        assertTrue(settle { AppComponents.getUserId() == 0 })

        val app = RuntimeEnvironment.getApplication()
        val alert = open<LoginExpiredAlertActivity>(Intent(app, LoginExpiredAlertActivity::class.java))
        // The cast gives access to getButton. A dialog of another type fails here with a
        // ClassCastException.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Your sign-in has expired. Please sign in again.", dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // peek leaves the recorded start in place, while the next line's
        // nextStartedActivityForResult takes it off.
        settle { shadowOf(alert).peekNextStartedActivityForResult() != null }
        val signIn = shadowOf(alert).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, signIn.intent.component!!.className)
        // Request code 100 is what ties the result delivered below to this start.
        assertEquals(100, signIn.requestCode)
        // Coming back without signing in leads home.
        shadowOf(alert).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)
        val home = shadowOf(alert).nextStartedActivity
        // The home intent is checked by its action, path and package, not by a component class.
        assertEquals("elritix.intent.action.NAVIGATION", home.action)
        assertEquals("/home", home.data!!.path)
        assertEquals(app.packageName, home.`package`)
    }
}
