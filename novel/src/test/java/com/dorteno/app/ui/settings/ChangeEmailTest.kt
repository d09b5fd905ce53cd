/*
 * Drives the change-email flow end to end. The test signs in by email, then goes through the user
 * tab's settings and the account settings to the change screen they start, against a NovelServer
 * started once for the class. It types a wrong current address and then an unchanged new address,
 * checking the toast for each, before it sends a code. It then lets the resend countdown run out
 * and confirms with the resent code. The last check asks the server for the account info using the
 * new address and the old password.
 */
package com.dorteno.app.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Looper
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
import java.time.Duration

/** Changing a confirmed email from the account settings: the current address checked, the new one confirmed by its code. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class ChangeEmailTest {
    /**
     * The server is shared by every test in the class: it is started before the first test and
     * stopped after the last.
     */
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun changeEmail() {
        // Signs in as the account whose masked address, re***@example.com, the account screen is
        // later expected to show.
        AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet()
        // The user id is checked through settle before any screen opens, so the screens that
        // follow open for account 1001.
        settle { AppComponents.getUserId() == 1001 }
        val account = accountSettings()
        settle { texts(account.window.decorView).contains("re***@example.com") }
        account.findViewById<View>(R.id.bind_email)!!.performClick()
        // The change screen is the activity that the click asked to start, built from the intent
        // recorded on the account screen's shadow.
        val change = open<Activity>(shadowOf(account).nextStartedActivity)
        assertTrue(settle { texts(change.window.decorView).contains("@example.com") })

        val current = change.findViewById<EditText>(R.id.edit_current_email)!!
        val next = change.findViewById<EditText>(R.id.edit_new_email)!!
        // The current field takes only the part before the @, so someone is a wrong account name
        // and reader is the right one.
        current.setText("someone")
        next.setText("owl@example.com")
        change.findViewById<View>(R.id.btn_send_code)!!.performClick()
        assertEquals("The email address is incorrect", toast())
        current.setText("reader")
        // A new address equal to the current one is rejected with a toast before any code is sent.
        next.setText("reader@example.com")
        change.findViewById<View>(R.id.btn_send_code)!!.performClick()
        assertEquals("The new email is the same as the current one", toast())
        next.setText("owl@example.com")
        // emailCode runs the click and returns the code that sending produced; this first code is
        // never typed, because the resent one confirms.
        val code = emailCode { change.findViewById<View>(R.id.btn_send_code)!!.performClick() }
        assertTrue(settle { change.findViewById<View>(R.id.verify_code_root)!!.visibility == View.VISIBLE })
        // once the countdown has run out the code can be sent again; the new one confirms the address
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        val resend = change.findViewById<View>(R.id.btn_resend)!!
        // After 61 idle seconds on the main looper, the resend button must be enabled again.
        assertTrue(resend.isEnabled)
        val again = emailCode { resend.performClick() }
        change.findViewById<EditText>(R.id.edit_email_code)!!.setText(again)
        change.findViewById<View>(R.id.btn_continue)!!.performClick()
        // A correct code finishes the change screen, which is awaited before the toast is read.
        assertTrue(settle { change.isFinishing })
        assertEquals("Email changed", toast())
        assertEquals("owl@example.com", NovelTests.ask(server, "v1/user.info", email = "owl@example.com", password = "secret123").getString("email"))
    }
}
