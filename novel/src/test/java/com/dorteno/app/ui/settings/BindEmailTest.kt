/*
 * Tests linking an email to an account made by a LINE sign-in. lineAccountSettings signs in with
 * LINE and waits for a user id above 2000. It then opens account settings until the link-email row
 * shows, and each test opens the bind activity that row starts. linkEmail walks the address, code
 * and password steps, with a rejected address and a step back, and finally signs in to the server
 * with the new email and password. resendAgainAfterEachCountdown checks that resend is usable
 * again after each 60 second countdown.
 */
package com.dorteno.app.ui.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.emailCode
import com.dorteno.app.NovelTests.open
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.NovelServer
import start.AppRunner

/** Linking an email to an account that signed in with LINE: the address, the emailed code, a password; then it signs in with them. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class BindEmailTest {
    companion object {
        /**
         * Shared by both tests; each signs in with its own LINE token.
         */
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    /** The account settings of a new LINE sign-in, offering to link an email. */
    private fun lineAccountSettings(token: String): Activity {
        // The property and the login call carry the same token.
        System.setProperty("novel.line.token", token)
        AppComponents.createWalletRepository().loginWithLine(1, 0, token).blockingGet()
        // The wait is not asserted; it only lets the new sign-in become the current user before
        // settings open.
        settle { AppComponents.getUserId() > 2000 }
        val account = accountSettings()
        assertTrue(settle { texts(account.window.decorView).contains("Link your email") })
        return account
    }

    @Test
    fun linkEmail() {
        val account = lineAccountSettings("line-mail-5")
        account.findViewById<View>(R.id.bind_email)!!.performClick()
        val opened = shadowOf(account).nextStartedActivity
        // The bind screen is told its mode through this extra.
        assertEquals("bind", opened.getStringExtra("type_key_code_type"))
        val bind = open<Activity>(opened)

        val address = bind.findViewById<EditText>(R.id.edit_email)!!
        // Without a top-level domain the address is refused before any request, so the toast is
        // checked at once, with no settle.
        address.setText("night@example")
        bind.findViewById<View>(R.id.btn_send_code)!!.performClick()
        assertEquals("Please enter a valid email address", toast())
        address.setText("night@example.com")
        // emailCode runs the click and returns the code the server mailed; this first code is
        // never entered.
        emailCode { bind.findViewById<View>(R.id.btn_send_code)!!.performClick() }
        assertTrue(settle { bind.findViewById<View>(R.id.verify_code_root)!!.visibility == View.VISIBLE })
        // Back from a later step returns to the address, which keeps its text; only then does back close.
        bind.onBackPressed()
        assertTrue(settle {
            bind.findViewById<View>(R.id.input_mail_root)!!.visibility == View.VISIBLE &&
                bind.findViewById<View>(R.id.verify_code_root)!!.visibility != View.VISIBLE
        })
        assertFalse(bind.isFinishing)
        // A fresh code is requested after going back, and only this newest code is entered.
        val resent = emailCode { bind.findViewById<View>(R.id.btn_send_code)!!.performClick() }
        assertTrue(settle { bind.findViewById<View>(R.id.verify_code_root)!!.visibility == View.VISIBLE })
        // The code step accepts the latest code and moves on to the password step.
        bind.findViewById<EditText>(R.id.edit_email_code)!!.setText(resent)
        bind.findViewById<View>(R.id.btn_continue)!!.performClick()
        assertTrue(settle { bind.findViewById<View>(R.id.set_pwd_root)!!.visibility == View.VISIBLE })
        // Looked up inside set_pwd_root, the step now shown, rather than across the whole
        // activity.
        bind.findViewById<View>(R.id.set_pwd_root)!!.findViewById<EditText>(R.id.edit_pwd)!!.setText("owl2024x")
        bind.findViewById<View>(R.id.btn_complete)!!.performClick()
        assertTrue(settle { bind.isFinishing })
        // The link is proved on the server: the new email and password sign in, and the account
        // reports that email.
        assertEquals("night@example.com", NovelTests.ask(server, "v1/user.info", email = "night@example.com", password = "owl2024x").getString("email"))
    }

    @Test
    fun resendAgainAfterEachCountdown() {
        val account = lineAccountSettings("line-mail-6")
        account.findViewById<View>(R.id.bind_email)!!.performClick()
        val bind = open<Activity>(shadowOf(account).nextStartedActivity)
        bind.findViewById<EditText>(R.id.edit_email)!!.setText("dawn@example.com")
        emailCode { bind.findViewById<View>(R.id.btn_send_code)!!.performClick() }
        assertTrue(settle { bind.findViewById<View>(R.id.verify_code_root)!!.visibility == View.VISIBLE })
        // The same button is kept and checked after each countdown.
        val resend = bind.findViewById<View>(R.id.btn_resend)!!
        // the 60 s countdown runs out, resend sends a new code and counts down again
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61))
        assertTrue(settle { resend.isEnabled })
        // Resend sends a new code and restarts the countdown; the second wait checks that the
        // button comes back after it too.
        emailCode { resend.performClick() }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61))
        assertTrue(settle { resend.isEnabled })
    }
}
