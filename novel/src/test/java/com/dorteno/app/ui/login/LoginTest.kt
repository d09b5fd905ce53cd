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

/** The login screen as the user tab's sign-in row opens it for the visitor of a first start. */
internal fun loginFromUserTab(): LoginActivity {
    val main = userTab()
    // The first start signs in a visitor (the device-id login); the sign-in row still leads to login.
    settle { AppComponents.isVisitor() }
    main.findViewById<View>(R.id.cl_sign_in)!!.performClick()
    return open(shadowOf(main).nextStartedActivityForResult.intent)
}

internal fun toast(): String? = ShadowToast.getTextOfLatestToast()

/** Email and password sign-in from the user tab, with the messages of the mistakes the screen checks and the stand-in refuses. */
@RunWith(AppRunner::class)
class LoginTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun emailAndPasswordSignIn() {
        val login = loginFromUserTab()
        login.findViewById<View>(R.id.login_email)!!.performClick()
        settle { login.findViewById<View>(R.id.edit_email) != null }
        val email = login.findViewById<EditText>(R.id.edit_email)!!
        val password = login.findViewById<EditText>(R.id.edit_pwd)!!
        val signIn = login.findViewById<View>(R.id.btn_login)!!

        email.setText("reader@example")
        password.setText("secret123")
        signIn.performClick()
        assertEquals("Please enter a valid email address", toast())

        email.setText("reader@example.com")
        password.setText("abc")
        signIn.performClick()
        assertEquals("The password must be 6 to 16 characters long", toast())

        password.setText("wrong-pass")
        signIn.performClick()
        assertTrue(settle { toast() == "wrong password" })
        assertTrue(AppComponents.getUserId() != 1001)

        password.setText("secret123")
        signIn.performClick()
        assertTrue(settle { login.isFinishing && AppComponents.getUserId() == 1001 })
        assertEquals("Login successful", toast())
    }
}
