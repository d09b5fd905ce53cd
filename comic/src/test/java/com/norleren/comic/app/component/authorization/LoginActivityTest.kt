/*
 * Walks the login form through its steps. An empty phone is rejected, a known phone reveals the
 * password field, a wrong password is refused and leaves the user signed out, and the right one
 * closes the screen signed in.
 */
package com.norleren.comic.app.component.authorization

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.norleren.comic.app.AppTests
import com.norleren.comic.app.AppTests.settle
import com.norleren.comic.app.AppTests.texts
import com.norleren.comic.app.di.component.AppComponent
import dmw.comicworld.app.R
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import standin.ComicServer
import start.AppRunner

/** The login screen against the stand-in's account (phone 5550001, password secret1). */
@RunWith(AppRunner::class)
class LoginActivityTest {
    companion object {
        private lateinit var server: ComicServer

        @JvmStatic @BeforeClass
        fun startServer() { server = AppTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun loginChecksThePhoneThenThePassword() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val submit = activity.findViewById<Button>(R.id.authorization_submit)
        val phone = activity.findViewById<EditText>(R.id.authorization_phone)
        val password = activity.findViewById<EditText>(R.id.authorization_password)
        val shown = { text: String -> settle { text in texts(activity.window.decorView) } }
        // the form opens at phone entry
        assertTrue(settle { submit.text == activity.getString(R.string.goon) })

        // The phone field is still empty here.
        submit.performClick()
        assertTrue(shown(activity.getString(R.string.bind_phone_number_check)))

        // The number of the account held in the server data.
        phone.setText("5550001")
        submit.performClick()
        // The password area appears only after the number is accepted, so it is polled.
        assertTrue(settle { activity.findViewById<View>(R.id.authorization_password_area).visibility == View.VISIBLE })
        password.setText("wrong1")
        submit.performClick()
        assertTrue(shown("wrong password"))
        // A refused password must leave no signed-in account behind.
        assertFalse(AppComponent.accountRepository().isLoggedIn())

        password.setText("secret1")
        submit.performClick()
        assertTrue(settle { activity.isFinishing })
        // The finish alone is not enough: the repository must also report a signed-in account.
        assertTrue(AppComponent.accountRepository().isLoggedIn())
    }
}
