/*
 * Signs in, then submits the bind form three times. A short number is rejected, and a valid number
 * without a code is rejected. After a code is requested and typed, the screen closes and the
 * account's phone becomes the new number.
 */
package com.norleren.comic.app.component.accountcenter

import android.view.View
import android.widget.EditText
import com.norleren.comic.app.AppTests
import com.norleren.comic.app.AppTests.settle
import com.norleren.comic.app.AppTests.texts
import com.norleren.comic.app.component.accountcenter.bindphone.BindPhoneActivity
import com.norleren.comic.app.di.component.AppComponent
import dmw.comicworld.app.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import standin.ComicServer
import start.AppRunner

/** Binding a new phone to the signed-in account with the code the stand-in sends (246810). */
@RunWith(AppRunner::class)
class BindPhoneActivityTest {
    companion object {
        private lateinit var server: ComicServer

        @JvmStatic @BeforeClass
        fun startServer() { server = AppTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun bindingChecksTheNumberAndTheCode() {
        AppComponent.accountRepository().login("5550001", "secret1", "device").blockingGet()
        val activity = Robolectric.buildActivity(BindPhoneActivity::class.java).setup().get()
        val phone = activity.findViewById<EditText>(R.id.bind_phone_number)
        val code = activity.findViewById<EditText>(R.id.bind_code)
        val submit = activity.findViewById<View>(R.id.bind_submit)
        // Looks for the text among the visible views of the window, not in toasts.
        val shown = { text: String -> settle { text in texts(activity.window.decorView) } }

        phone.setText("555")
        submit.performClick()
        // A three-digit entry is expected to fail the number check.
        assertTrue(shown(activity.getString(R.string.bind_phone_number_check)))
        phone.setText("5550077")
        submit.performClick()
        // The number now passes, and the still empty code field gives the code message.
        assertTrue(shown(activity.getString(R.string.bind_phone_code_check)))

        // Tapping the chronometer requests the code that is typed next.
        activity.findViewById<View>(R.id.bind_code_chronometer).performClick()
        code.setText("246810")
        submit.performClick()
        assertTrue(settle { activity.isFinishing })
        // Read back through the account repository once the screen has finished.
        assertEquals("5550077", AppComponent.accountRepository().getUserInfo().blockingGet().phone)
    }
}
