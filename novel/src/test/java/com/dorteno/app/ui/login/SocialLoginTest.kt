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
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.NovelServer
import start.AppRunner

/** The social sign-ins of the login screen: Google and Facebook (the real SDKs) come back without an account, LINE (its stand-in) signs in. */
@RunWith(AppRunner::class)
class SocialLoginTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun socialSignIns() {
        val login = loginFromUserTab()
        // The real SDKs' sign-in screens do not run here: Google's comes back as a failure, Facebook's as a cancel.
        login.findViewById<View>(R.id.login_google)!!.performClick()
        var started = shadowOf(login).nextStartedActivityForResult
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        assertTrue(settle { toast() == "Sign-in failed" })
        login.findViewById<View>(R.id.login_facebook)!!.performClick()
        started = shadowOf(login).nextStartedActivityForResult
        assertEquals("com.facebook.FacebookActivity", started.intent.component!!.className)
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        assertTrue(AppComponents.isVisitor())
        assertFalse(login.isFinishing)

        // LINE's login screen (its stand-in, the activity the login intent resolves to) signs in as the token
        // in novel.line.token and answers at once; the server makes the account.
        System.setProperty("novel.line.token", "line-reader-7")
        login.findViewById<View>(R.id.login_line)!!.performClick()
        started = shadowOf(login).nextStartedActivityForResult
        val screen = Class.forName(started.intent.resolveActivity(login.packageManager)!!.className).asSubclass(Activity::class.java)
        val line = Robolectric.buildActivity(screen, Intent(started.intent)).setup().get()
        shadowOf(login).receiveResult(started.intent, shadowOf(line).resultCode, shadowOf(line).resultIntent)
        assertTrue(settle { login.isFinishing && AppComponents.getUserId() > 2000 && !AppComponents.isVisitor() })
        assertEquals("Signed in", toast())
    }
}
