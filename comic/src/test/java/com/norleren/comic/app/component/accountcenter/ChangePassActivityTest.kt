/*
 * Signs in and opens the password change screen, which fills in the account's number masked and
 * disabled. Submitting is refused without a code, and refused again with a code typed before one
 * was requested. It is accepted after the request: the screen closes with a toast and the new
 * password signs in.
 */
package com.norleren.comic.app.component.accountcenter

import android.view.View
import android.widget.EditText
import com.norleren.comic.app.AppTests
import com.norleren.comic.app.AppTests.settle
import com.norleren.comic.app.AppTests.texts
import com.norleren.comic.app.component.accountcenter.changepwd.ChangePassActivity
import com.norleren.comic.app.di.component.AppComponent
import dmw.comicworld.app.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import standin.ComicServer
import start.AppRunner

/** Resetting the password of the signed-in account (phone 5550001) with a code from the stand-in (246810). */
@RunWith(AppRunner::class)
class ChangePassActivityTest {
    companion object {
        private lateinit var server: ComicServer

        @JvmStatic @BeforeClass
        fun startServer() { server = AppTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun resetNeedsTheSentCodeAndUsesTheBoundNumber() {
        AppComponent.accountRepository().login("5550001", "secret1", "device").blockingGet()
        val activity = Robolectric.buildActivity(ChangePassActivity::class.java).setup().get()
        val phone = activity.findViewById<EditText>(R.id.change_phone_number)
        val code = activity.findViewById<EditText>(R.id.change_code)
        val submit = activity.findViewById<View>(R.id.change_submit)
        val shown = { text: String -> settle { text in texts(activity.window.decorView) } }

        // the bound number, masked and locked
        assertTrue(settle { !phone.isEnabled })
        // Seven digits keep their first three and show four asterisks.
        assertEquals("555****", phone.text.toString())
        submit.performClick()
        // The message is looked up as a shown text, not as a toast.
        assertTrue(shown(activity.getString(R.string.bind_phone_code_check)))

        activity.findViewById<EditText>(R.id.change_phone_pass).setText("secret2")
        code.setText("246810")
        submit.performClick()
        // The code is typed but none has been requested yet, so the refusal comes as this plain
        // message rather than a string resource.
        assertTrue(shown("wrong verification code"))

        activity.findViewById<View>(R.id.change_code_chronometer).performClick()
        // Same password and code as before, now sent after the request.
        submit.performClick()
        // isFinishing is polled with settle, giving the reset request time to complete.
        assertTrue(settle { activity.isFinishing })
        assertEquals(activity.getString(R.string.pwd_reset_login), ShadowToast.getTextOfLatestToast())
        // the request carried the real number: the account takes the new password
        AppComponent.accountRepository().login("5550001", "secret2", "device").blockingGet()
    }
}
