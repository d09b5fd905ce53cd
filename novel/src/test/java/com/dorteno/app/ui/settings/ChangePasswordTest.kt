/*
 * Opens the password reset screen directly on an explicit intent while signed in, and drives it
 * through three steps: the account name before the shown suffix, the emailed code, then the new
 * password. The screen swaps panels in place, verify_code_root and then set_pwd_root, and the test
 * waits for each to become visible before typing into it. Afterwards the server is asked whether
 * the new password signs in to the same account.
 */
package com.dorteno.app.ui.settings

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.emailCode
import com.dorteno.app.NovelTests.open
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.ui.settings.email.resetpwd.ResetPwdActivity
import dmw.comicworld.app.R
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

/** Changing the password of a signed-in account (nothing in the app opens this screen): its own address, the emailed code, the new password. */
@RunWith(AppRunner::class)
class ChangePasswordTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun newPasswordByEmailCode() {
        AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet()
        settle { AppComponents.getUserId() == 1001 }
        val change = open<ResetPwdActivity>(Intent(RuntimeEnvironment.getApplication(), ResetPwdActivity::class.java))
        // The suffix beside the field comes from the signed-in account's address and is awaited
        // before anything is typed.
        assertTrue(settle { change.findViewById<TextView>(R.id.email_suffix)?.text.toString() == "@example.com" })

        // the part before "@" must be the account's own
        val account = change.findViewById<EditText>(R.id.edit_email)!!
        account.setText("someone")
        change.findViewById<View>(R.id.btn_send_code)!!.performClick()
        assertEquals("The email address is incorrect", toast())
        account.setText("reader")
        // emailCode performs the send click and hands back the code, which is typed in below.
        val code = emailCode { change.findViewById<View>(R.id.btn_send_code)!!.performClick() }
        assertTrue(settle { change.findViewById<View>(R.id.verify_code_root)!!.visibility == View.VISIBLE })
        change.findViewById<EditText>(R.id.edit_email_code)!!.setText(code)
        change.findViewById<View>(R.id.btn_continue)!!.performClick()
        // A correct code swaps the same activity over to the new-password panel.
        assertTrue(settle { change.findViewById<View>(R.id.set_pwd_root)!!.visibility == View.VISIBLE })

        // edit_pwd is looked up inside set_pwd_root, so the search is limited to that panel.
        change.findViewById<View>(R.id.set_pwd_root)!!.findViewById<EditText>(R.id.edit_pwd)!!.setText("owl2024x")
        change.findViewById<View>(R.id.btn_complete)!!.performClick()
        assertTrue(settle { change.isFinishing })
        // Only the new password is tried: signing in with it and getting user id 1001 is the proof
        // of the change.
        assertEquals(1001, NovelTests.ask(server, "v1/user.info", email = "reader@example.com", password = "owl2024x").getInt("user_id"))
    }
}
