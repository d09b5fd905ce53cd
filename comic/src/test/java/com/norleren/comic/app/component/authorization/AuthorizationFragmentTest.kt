/*
 * Exercises the login screen's two side paths. An unknown number switches the form to
 * registration, which rejects a short password and then registers with nickname, requested code
 * and a valid password. A forgotten password opens the change screen with an empty, editable
 * number that is checked before the reset, after which the new password signs in. Both tests share
 * one server; the second changes the existing account's password.
 */
package com.norleren.comic.app.component.authorization

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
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
import org.robolectric.Shadows.shadowOf
import standin.ComicServer
import start.AppRunner
import java.time.Duration

/** The login screen's other ways: a new phone registers, a forgotten password is reset (the stand-in's code is 246810). */
@RunWith(AppRunner::class)
class AuthorizationFragmentTest {
    companion object {
        private lateinit var server: ComicServer

        @JvmStatic @BeforeClass
        fun startServer() { server = AppTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun anUnknownPhoneRegistersWithAValidPasswordAndTheSentCode() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val submit = activity.findViewById<TextView>(R.id.authorization_submit)
        val password = activity.findViewById<EditText>(R.id.authorization_password)
        val shown = { text: String -> settle { text in texts(activity.window.decorView) } }
        assertTrue(settle { submit.text == activity.getString(R.string.goon) })

        activity.findViewById<EditText>(R.id.authorization_phone).setText("5550002")
        submit.performClick()
        // The unknown number makes the screen reveal the registration fields and relabel the
        // submit button.
        assertTrue(settle { activity.findViewById<View>(R.id.authorization_register_area).visibility == View.VISIBLE })
        assertEquals(activity.getString(R.string.login_register), submit.text)
        assertTrue(shown("no account for this phone"))
        // Requests the code before it is typed below.
        activity.findViewById<View>(R.id.countDownChronometer).performClick()
        // the screen's buttons take one tap a frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.findViewById<EditText>(R.id.authorization_nickname).setText("Dan")
        // Assigning the text property of a TextView replaces its content just like setText.
        activity.findViewById<TextView>(R.id.authorization_code).text = "246810"
        password.setText("12345")
        submit.performClick()
        // A five-character password is refused with the password check message while the other
        // fields are valid.
        assertTrue(shown(activity.getString(R.string.login_pwd_check)))

        password.setText("secret9")
        submit.performClick()
        assertTrue(settle { activity.isFinishing })
        // getUserInfo returning the new nickname shows the app is signed in as the newly
        // registered account.
        assertEquals("Dan", AppComponent.apiService().getUserInfo().blockingGet().name)
    }

    @Test
    fun aForgottenPasswordIsResetForTheTypedNumber() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.authorization_get_password).performClick()
        // The login screen only records the start intent; building ChangePassActivity from it
        // gives the screen exactly the extras the login screen passed.
        val activity = Robolectric.buildActivity(ChangePassActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        val phone = activity.findViewById<EditText>(R.id.change_phone_number)
        // no account is read: the number is typed and checked
        assertTrue(phone.isEnabled && phone.text.isEmpty())
        activity.findViewById<View>(R.id.change_submit).performClick()
        // An empty number fails the number check before any code is asked for.
        assertTrue(settle { activity.getString(R.string.bind_phone_number_check) in texts(activity.window.decorView) })

        phone.setText("5550001")
        activity.findViewById<View>(R.id.change_code_chronometer).performClick()
        activity.findViewById<EditText>(R.id.change_phone_pass).setText("secret3")
        activity.findViewById<EditText>(R.id.change_code).setText("246810")
        activity.findViewById<View>(R.id.change_submit).performClick()
        assertTrue(settle { activity.isFinishing })
        // blockingGet throws if the server refuses, so this login is the check that the reset
        // reached the typed number's account.
        AppComponent.accountRepository().login("5550001", "secret3", "device").blockingGet()
    }
}
