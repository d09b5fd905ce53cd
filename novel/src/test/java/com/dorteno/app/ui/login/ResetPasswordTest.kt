/*
 * Starts from the login screen reached through the user tab and opens the forgotten-password
 * screen in its retrieve_pass mode. It sends an email code, enters a wrong code and then the right
 * one, and tries a refused new password and then an accepted one. Finally it asks the NovelServer
 * for user.info with the new password, so the change is proven on the server and not only in the
 * app.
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

/** A forgotten password, from the email sign-in: the emailed code, then a new password that the stand-in takes. */
@RunWith(AppRunner::class)
class ResetPasswordTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun forgottenPasswordIsResetByEmailCode() {
        val login = loginFromUserTab()
        login.findViewById<View>(R.id.login_email)!!.performClick()
        settle { login.findViewById<View>(R.id.btn_forgot_pwd) != null }
        login.findViewById<View>(R.id.btn_forgot_pwd)!!.performClick()
        // Takes the intent the login screen started, whose extra selects the password-retrieval
        // mode.
        val opened = shadowOf(login).nextStartedActivity
        assertEquals("retrieve_pass", opened.getStringExtra("type_key_code_type"))
        val reset = open<Activity>(opened)
        reset.findViewById<EditText>(R.id.edit_email)!!.setText("reader@example.com")
        // emailCode is given the send-code click and returns the code the test treats as correct.
        val code = emailCode { reset.findViewById<View>(R.id.btn_send_code)!!.performClick() }
        assertTrue(settle { reset.findViewById<View>(R.id.verify_code_root)!!.visibility == View.VISIBLE })

        // A code other than the one sent: the stand-in's refusal is shown and the step stays.
        reset.findViewById<EditText>(R.id.edit_email_code)!!.setText(if (code == "00000") "11111" else "00000")
        // The wrong code is 00000 unless 00000 is the real code, and then it is 11111, so it never
        // matches.
        reset.findViewById<View>(R.id.btn_continue)!!.performClick()
        assertTrue(settle { toast() == "the code is wrong or has expired" })
        reset.findViewById<EditText>(R.id.edit_email_code)!!.setText(code)
        reset.findViewById<View>(R.id.btn_continue)!!.performClick()
        assertTrue(settle { reset.findViewById<View>(R.id.set_pwd_root)!!.visibility == View.VISIBLE })

        // The lookup stays inside set_pwd_root, so it takes that step's password field even if the
        // id appears elsewhere on the screen.
        val newPassword = reset.findViewById<View>(R.id.set_pwd_root)!!.findViewById<EditText>(R.id.edit_pwd)!!
        newPassword.setText("abcdefgh")
        reset.findViewById<View>(R.id.btn_complete)!!.performClick()
        // A letters-only password of valid length is expected to be refused, and the
        // letters-and-digits one below is accepted.
        assertEquals("Invalid password", toast())
        newPassword.setText("newpass42")
        reset.findViewById<View>(R.id.btn_complete)!!.performClick()
        // Completing the reset also leaves the app signed in as user 1001.
        assertTrue(settle { reset.isFinishing && AppComponents.getUserId() == 1001 })
        // A fresh sign-in with the new password on the server confirms the server stored it.
        assertEquals(1001, NovelTests.ask(server, "v1/user.info", email = "reader@example.com", password = "newpass42").getInt("user_id"))
    }
}
